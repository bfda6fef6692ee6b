package com.mirimex.mirimex.ui.fragment;

import android.content.DialogInterface;

final class TimeChoiceListener implements android.content.DialogInterface.OnClickListener {
    final BeautyWayFragment fragment;

    TimeChoiceListener(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogi, int whichi) {
    	fragment.selectedMinutes = whichi + 1;
    }
}
