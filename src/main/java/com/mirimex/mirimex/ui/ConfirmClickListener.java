/*
 * Handles the dialog's confirm button by dismissing the dialog held in DialogHelper's shared field
 * and then running the action passed in at construction.
 */
package com.mirimex.mirimex.ui;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Runnable action;

    ConfirmClickListener(final Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(
        DialogInterface dialog,
        int             which) {
        DialogHelper.dialog.dismiss();
        action.run();
    }
}
