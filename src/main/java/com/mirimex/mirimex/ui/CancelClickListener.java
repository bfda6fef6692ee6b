package com.mirimex.mirimex.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(
        DialogInterface DialogInterface,
        int             which) {
        DialogHelper.dialog.dismiss();
    }
}
