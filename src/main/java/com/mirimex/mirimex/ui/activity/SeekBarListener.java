/*
 * Seek bar listener that DetailActivity attaches in onCreate. All three callback bodies are empty,
 * so moving the bar changes nothing in playback or on screen.
 */
package com.mirimex.mirimex.ui.activity;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DetailActivity detailActivity;

    SeekBarListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
