/*
 * Dismisses the dialog that DialogHelper last created and stored in its shared static field, and
 * runs nothing else.
 */
package com.mirimex.mirimex.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(
        DialogInterface dialog,
        int             which) {
        DialogHelper.dialog.dismiss();
    }
}
