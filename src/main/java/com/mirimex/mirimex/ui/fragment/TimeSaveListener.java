package com.mirimex.mirimex.ui.fragment;

import android.content.DialogInterface;

final class TimeSaveListener implements android.content.DialogInterface.OnClickListener {
    final BeautyWayFragment fragment;

    TimeSaveListener(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface p, int idx) {
    	fragment.playTimeText.setText(fragment.selectedMinutes + "");
        fragment.duration = fragment.selectedMinutes * 60 * 1000;
        fragment.updateProgress(fragment.progress, fragment.duration);
    }
}
