/*
 * Callback run when the user accepts a confirm dialog built by DialogUtils.
 */
package com.bellatia.libjee.ui;

public interface ConfirmListener {
    public void onConfirm();
}
