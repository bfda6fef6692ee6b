/*
 * Shows and hides one shared progress dialog, and builds confirm dialogs that call a
 * ConfirmListener only from the positive button.
 */
package com.bellatia.libjee.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog of the app and its confirm dialogs.
 */
public final class DialogUtils {

    /**
     * Null whenever no progress dialog is tracked; all callers share it, so hideProgress closes
     * whichever one was shown last.
     */
    private static ProgressDialog progressDialog = null;

    public static void showProgress(Context context, String message) {
        hideProgress();
        // Indeterminate and not cancelable, so it stays until hideProgress runs.
        progressDialog = ProgressDialog.show(context, null, message, true, false);
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showConfirm(Context context, String message, String ok, String cancel,
            ConfirmListener listener) {
        // Back cannot dismiss it; the negative button has no listener and only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ok, new ConfirmClickListener(listener))
                .setNegativeButton(cancel, null)
                .show();
    }

}
