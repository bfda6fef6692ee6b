/*
 * Builds and shows a two-button alert dialog and keeps it in a shared static field, which the
 * confirm and cancel listeners read to dismiss it. Confirm dismisses the dialog and then runs the
 * caller's action; cancel only dismisses it.
 */
package com.mirimex.mirimex.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.mirimex.mirimex.R;

/**
 * The DialogHelper allows displaying dialog boxes (popup boxes) if some
 * condition occurs.
 */
public final class DialogHelper {
    /**
     * Each show2 call overwrites this field, so either listener dismisses the most recently
     * created dialog.
     */
    static AlertDialog dialog = null;

    public static void show2(
            Context context,
            String   title,
            String   message,
            Runnable action) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        // The back key and outside taps cannot close the dialog, so the two buttons are the only
        // way out.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(
            context.getString(R.string.popup_ok), new ConfirmClickListener(action));

        alertDialog.setNegativeButton(
            context.getString(R.string.popup_cancel), new CancelClickListener());

        dialog = alertDialog.create();
        dialog.show();
    }
}
