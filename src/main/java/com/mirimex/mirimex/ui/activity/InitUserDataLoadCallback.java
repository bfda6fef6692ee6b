/*
 * Logs the load status code, then posts an InitUserDataNavigateRunnable to the activity's handler.
 * The code is only logged, so where the app goes depends on the loaded data and not on the code.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.StatusCallback;

final class InitUserDataLoadCallback implements StatusCallback {
	final InitUserDataActivity activity;

	InitUserDataLoadCallback(InitUserDataActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onStatus(int code)
	{
		DebugLog.logTagged("InitUserDataActivity", "onFinishLoading, result: " + code);
		activity.handler.post(new InitUserDataNavigateRunnable(this));
	}
}
