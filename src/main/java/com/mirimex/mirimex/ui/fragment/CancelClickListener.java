/*
 * Negative button of the play-time dialog. It changes nothing, so duration stays as it was, while
 * selectedMinutes keeps the last pick.
 */
package com.mirimex.mirimex.ui.fragment;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final BeautyWayFragment fragment;

    CancelClickListener(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
