/*
 * Logs the status code of the intro screen's load request, then posts IntroNavigateRunnable to the
 * activity's handler. The code itself never changes where the app goes.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.StatusCallback;

final class IntroLoadCallback implements StatusCallback {
	final IntroActivity activity;

	IntroLoadCallback(IntroActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onStatus(int code)
	{
		DebugLog.logTagged("IntroActivity", "onFinishLoading, result: " + code);
		activity.handler.post(new IntroNavigateRunnable(this));
	}
}
