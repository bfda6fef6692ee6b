/*
 * Applies the picked minutes on save. It shows them and sets duration to minutes × 60,000 ms, so
 * 45 gives 2,700,000, then redraws with the current progress.
 */
package com.mirimex.mirimex.ui.fragment;

import android.content.DialogInterface;

final class TimeSaveListener implements DialogInterface.OnClickListener {
    final BeautyWayFragment fragment;

    TimeSaveListener(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	fragment.playTimeText.setText(fragment.selectedMinutes + "");
        fragment.duration = fragment.selectedMinutes * 60 * 1000;
        fragment.updateProgress(fragment.progress, fragment.duration);
    }
}
