/*
 * Background loop for the session timer. It wakes every 100 ms, and while playing it checks for a
 * call or an unplugged headset and stops play in either case. Otherwise it posts one
 * PlaybackTickRunnable to the UI thread.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.service.SoundService;

final class PlayLoopRunnable implements Runnable {
    final BeautyWayFragment fragment;

    PlayLoopRunnable(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.running = true;
        fragment.playing = false;
        fragment.imageIndex = 0;
        while (fragment.running) {
            try {
                // The 100 ms sleep sets the tick size; PlaybackTickRunnable adds the same 100 to
                // progress, so progress tracks the time spent playing.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            
            if (!fragment.playing) {
                continue;
            }
            
            // A call is checked before the headset, so a call while the headset is also unplugged
            // goes down the call path.
            if (SoundService.isInCall()) {
                SoundService.setVolume(fragment.getActivity(), fragment.volume);
                SoundService.pause();
                fragment.playing = false;
                fragment.getActivity().runOnUiThread(new DeviceDisconnectRunnable(this));
            } else if (!SoundService.isHeadsetPlugged()) {
                SoundService.setVolume(fragment.getActivity(), fragment.volume);
                SoundService.pause();
                fragment.playing = false;
                fragment.getActivity().runOnUiThread(new DeviceDisconnectResetRunnable(this));
            } else {
                fragment.getActivity().runOnUiThread(new PlaybackTickRunnable(this));
            }
        }
    }
}
