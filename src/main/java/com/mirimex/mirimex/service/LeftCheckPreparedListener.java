package com.mirimex.mirimex.service;

import android.media.MediaPlayer;

/**
 * Listener for the left check tone. prepare() is called synchronously, so nothing waits on this
 * callback.
 */
final class LeftCheckPreparedListener implements MediaPlayer.OnPreparedListener {
	public final void onPrepared(MediaPlayer mediaPlayer) {
		// nothing to do once prepared
	}
}
