package com.mirimex.mirimex.ui.fragment;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final BeautyWayFragment fragment;

    CancelClickListener(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogii, int whichii) {
    }
}
