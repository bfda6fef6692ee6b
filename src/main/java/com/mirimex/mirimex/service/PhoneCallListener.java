/*
 * Mirrors the telephony call state into the static SoundService.inCall flag. Ringing and off-hook
 * count as being in a call, while idle and any other value count as not. Each change is logged
 * with the state or the incoming number.
 */
package com.mirimex.mirimex.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.mirimex.mirimex.log.DebugLog;

public final class PhoneCallListener extends PhoneStateListener {

	final SoundService service;

	public PhoneCallListener(SoundService service) {
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int callState, String incomingNumber) {
		switch (callState) {
		// Call-state values outside the three known constants are treated like idle: the flag is
		// cleared and the raw value is logged.
		default:
			SoundService.inCall = false;
			DebugLog.logValue("MyPhoneStateListener->onCallStateChanged() -> default -> " + callState);
			break;

		case TelephonyManager.CALL_STATE_IDLE:
			SoundService.inCall = false;
			DebugLog.logValue("MyPhoneStateListener->onCallStateChanged() -> CALL_STATE_IDLE " + incomingNumber);
			break;

		case TelephonyManager.CALL_STATE_RINGING:
			SoundService.inCall = true;
			DebugLog.logValue("MyPhoneStateListener->onCallStateChanged() -> CALL_STATE_RINGING " + incomingNumber);
			break;

		case TelephonyManager.CALL_STATE_OFFHOOK:
			SoundService.inCall = true;
			DebugLog.logValue("MyPhoneStateListener->onCallStateChanged() -> CALL_STATE_OFFHOOK " + incomingNumber);
			break;
		}
	}
}
