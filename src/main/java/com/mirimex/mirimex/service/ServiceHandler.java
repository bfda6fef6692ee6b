/*
 * Runs two self-rescheduling message loops over SoundOriginService's static fields. Message 1001
 * ticks every updateInterval ms while the player is playing; it pauses and rewinds playback once
 * playLimit ms have passed since startTime and updates the smoothed microphone amplitude. It stops
 * rescheduling when nothing is playing or running is false. Message 1002 rechecks the service
 * state once a minute and stops the service once that state is "Destroyed".
 */
package com.mirimex.mirimex.service;

import android.os.Handler;
import android.os.Message;

import com.mirimex.mirimex.log.DebugLog;

final class ServiceHandler extends Handler {

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1001) {
			if (SoundOriginService.running) {
				SoundOriginService.progressRunning = true;
				boolean needDelay = false;
				if (SoundOriginService.player != null) {
					if (SoundOriginService.player.isPlaying()) {
						SoundOriginService.elapsed = System.currentTimeMillis()
								- SoundOriginService.startTime;
						// Example: with startTime 10000 and playLimit 5000, a tick at 15000 gives
						// elapsed 5000, which meets the limit. With playLimit left at 0, the first
						// playing tick already meets it.
						if (SoundOriginService.elapsed >= SoundOriginService.playLimit) {
							if (SoundOriginService.player != null) {
								SoundOriginService.player.pause();
								SoundOriginService.player.seekTo(0);
								// reset the seekbar to zero
								SoundOriginService.elapsed = 0;
								SoundOriginService.startTime = 0;
							}
						}
						// Moving average that takes 60% of the new max amplitude divided by 2700
						// plus 40% of the old value. For example, a reading of 2700 over a
						// previous 0.5 gives 0.6 + 0.2 = 0.8. With no recorder, the new sample
						// counts as 0.
						SoundOriginService.amplitudeEma = 0.6 *  (SoundOriginService.recorder != null ? SoundOriginService.recorder.getMaxAmplitude() / 2700.0 : 0) +  0.4 * SoundOriginService.amplitudeEma;
						DebugLog.logValue("getAmplitudeEMA() = " + SoundOriginService.amplitudeEma);
						needDelay = true;
					}
				}
				if(needDelay) {
					SoundOriginService.handler.sendEmptyMessageDelayed(1001,
									SoundOriginService.updateInterval);
				} else {
					DebugLog.logTagged(SoundOriginService.TAG_LOG,
							"handleMessage for seekbar run is destroyed");
					// Nothing is rescheduled on this path, so the 1001 loop ends until another
					// 1001 message is sent.
					SoundOriginService.progressRunning = false;
				}
			}
		} else if (message.what == 1002) {
			DebugLog.logTagged(SoundOriginService.TAG_LOG, "SoundService state is " + SoundOriginService.state);
			if(SoundOriginService.state.equals("Destroyed")) {
				SoundOriginService.instance.stopSelf();
			} else {
				SoundOriginService.handler.sendEmptyMessageDelayed(1002, 1 * 60 * 1000);
			}
		}
		super.handleMessage(message);
	}
}
