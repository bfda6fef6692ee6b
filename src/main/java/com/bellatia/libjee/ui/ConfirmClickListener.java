/*
 * Adapts a dialog button click to ConfirmListener: onClick ignores the dialog and which button,
 * and just calls onConfirm.
 */
package com.bellatia.libjee.ui;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmListener listener;

    ConfirmClickListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.onConfirm();
    }
}
