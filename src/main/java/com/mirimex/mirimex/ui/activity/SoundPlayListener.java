/*
 * Playback listener that DetailActivity registers with SoundService; it only holds the screen it
 * was built for.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.service.PlaybackListener;

final class SoundPlayListener implements PlaybackListener {
    final DetailActivity detailActivity;

    SoundPlayListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }
}
