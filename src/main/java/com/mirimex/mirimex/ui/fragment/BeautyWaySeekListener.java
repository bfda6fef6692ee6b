/*
 * Copies only user drags of the progress bar into the fragment's progress and redraws it, so the
 * setProgress calls made inside updateProgress do not feed back here.
 */
package com.mirimex.mirimex.ui.fragment;

import android.widget.SeekBar;

final class BeautyWaySeekListener implements SeekBar.OnSeekBarChangeListener {
    final BeautyWayFragment fragment;

    BeautyWaySeekListener(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.progress = progress;
            fragment.updateProgress(fragment.progress, fragment.duration);
        }
    }
}
