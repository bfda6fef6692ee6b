/*
 * Starts or resumes a session on the UI thread. It forces maximum volume, switches the button to
 * its pause icon and playing label, resumes the sound, and sets playing so the loop thread begins
 * ticking.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.service.SoundService;

final class PlayStartRunnable implements Runnable {
    final BeautyWayFragment fragment;

    PlayStartRunnable(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SoundService.setVolume(fragment.getActivity(), SoundService.getMaxVolume(fragment.getActivity()));
        // change text
        fragment.playButtonText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beautyplay_button_pause, 0, 0);
        fragment.playButtonText.setText(fragment.getString(R.string.beautyway_playing_beauty));
        SoundService.resume();
        fragment.playing = true;
        fragment.playLayout.setBackgroundResource(R.drawable.play_bg);
    }
}
