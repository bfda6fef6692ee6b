/*
 * Tracks whether a wired headset is plugged in by listening for headset-plug broadcasts. It writes
 * the result into the static SoundService.headsetPlugged flag, which SoundService.isHeadsetPlugged
 * returns.
 */
package com.mirimex.mirimex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirimex.mirimex.log.DebugLog;

final class HeadsetReceiver extends BroadcastReceiver {

	final SoundService service;

	HeadsetReceiver(SoundService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		DebugLog.logTagged("SoundService", "onReceive, action: " + action);
		if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
			// A missing state extra gives -1. That falls to the default branch, which only logs
			// and leaves the flag as it was.
			int headsetState = intent.getIntExtra("state", -1);
			intent.getStringExtra("name");
			switch (headsetState) {
			default:
				DebugLog.logTagged("SoundService",
						"I have no idea what the headset state is");
				break;

			case 0:
				SoundService.headsetPlugged = false;
				break;

			case 1:
				SoundService.headsetPlugged = true;
				break;
			}
		}
	}
}
