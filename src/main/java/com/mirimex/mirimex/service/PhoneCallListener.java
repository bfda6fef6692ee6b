package com.mirimex.mirimex.service;

import android.telephony.PhoneStateListener;

import com.mirimex.mirimex.log.DebugLog;

public final class PhoneCallListener extends PhoneStateListener {

	final SoundService service;

	public PhoneCallListener(SoundService service) {
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int callState, String incomingNumber) {
		switch (callState) {
		default:
			SoundService.inCall = false;
			DebugLog.logValue((new StringBuilder(
					"MyPhoneStateListener->onCallStateChanged() -> default -> "))
					.append(Integer.toString(callState)).toString());
			break;

		case 0:
			SoundService.inCall = false;
			DebugLog.logValue(new StringBuilder(
					"MyPhoneStateListener->onCallStateChanged() -> CALL_STATE_IDLE ")
					.append(incomingNumber).toString());
			break;

		case 1:
			SoundService.inCall = true;
			DebugLog.logValue(new StringBuilder(
					"MyPhoneStateListener->onCallStateChanged() -> CALL_STATE_RINGING ")
					.append(incomingNumber).toString());
			break;

		case 2:
			SoundService.inCall = true;
			DebugLog.logValue(new StringBuilder(
					"MyPhoneStateListener->onCallStateChanged() -> CALL_STATE_OFFHOOK ")
					.append(incomingNumber).toString());
			break;
		}
	}
}
