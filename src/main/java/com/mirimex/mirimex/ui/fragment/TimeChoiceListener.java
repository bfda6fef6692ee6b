/*
 * Records the minute picked in the play-time dialog. List index which maps to which + 1 minutes,
 * so index 29 is 30; duration is untouched until save.
 */
package com.mirimex.mirimex.ui.fragment;

import android.content.DialogInterface;

final class TimeChoiceListener implements DialogInterface.OnClickListener {
    final BeautyWayFragment fragment;

    TimeChoiceListener(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	fragment.selectedMinutes = which + 1;
    }
}
