/*
 * Keeps the static SoundOriginService.headsetPlugged flag in step with headset-plug broadcasts.
 * When the headset is removed, it also pauses the shared player if it is playing. Each known state
 * change is logged with the headset name from the intent.
 */
package com.mirimex.mirimex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirimex.mirimex.log.DebugLog;

final class OriginHeadsetReceiver extends BroadcastReceiver {

	final SoundOriginService service;

	OriginHeadsetReceiver(SoundOriginService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		DebugLog.logTagged("SoundService", "onReceive, action: " + action);
		if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
			// State 0 means unplugged and 1 means plugged in. A missing extra gives -1, which only
			// logs and leaves the flag unchanged.
			int headsetState = intent.getIntExtra("state", -1);
			String headsetName = intent.getStringExtra("name");
			switch (headsetState) {
			default:
				DebugLog.logTagged("SoundService",
						"I have no idea what the headset state is");
				break;

			case 0: // Headset is unplugged
				DebugLog.logTagged("SoundService", "Headset is unplugged: "
						+ headsetName);
				SoundOriginService.headsetPlugged = false;
				// Checking first means pausePlayer, which also stores the time played so far in
				// elapsed, runs only for a player that is actually playing.
				if(SoundOriginService.isPlayerPlaying()) {
					SoundOriginService.pausePlayer();
				}
				break;

			case 1: // Headset is plugged in
				DebugLog.logTagged("SoundService", "Headset is plugged: "
						+ headsetName);
				SoundOriginService.headsetPlugged = true;
				break;
			}
		}
	}
}
