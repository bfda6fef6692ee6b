/*
 * Posted to the UI thread by PlayLoopRunnable when a call is detected during play, after the loop
 * has paused the sound, restored the volume and cleared playing. It shows the not-connected toast,
 * returns the play button to its idle icon and label, and clears the playing background. Under
 * MainActivity it also undoes the navigation bar dim and hides the dim overlay. Progress is kept.
 */
package com.mirimex.mirimex.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.ui.activity.MainActivity;

final class DeviceDisconnectRunnable implements Runnable {
    final PlayLoopRunnable parent;

    DeviceDisconnectRunnable(PlayLoopRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(parent.fragment.getActivity(), parent.fragment.getString(R.string.msg_device_not_connect), Toast.LENGTH_SHORT)
                .show();
        parent.fragment.playButtonText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beautyplay_button_play, 0, 0);
        parent.fragment.playButtonText.setText(parent.fragment.getString(R.string.beautyway_play_beauty));
        parent.fragment.playLayout.setBackgroundColor(Color.TRANSPARENT);
        
        if (parent.fragment.getActivity() instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity)parent.fragment.getActivity();
            mainActivity.getNaviBar().setDimMode(false);
            parent.fragment.dimBgView.setVisibility(View.INVISIBLE);
        }
    }
}
