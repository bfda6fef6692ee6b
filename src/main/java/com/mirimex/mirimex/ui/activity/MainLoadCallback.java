/*
 * Load callback for MainActivity that only logs the status code. Unlike the intro and init
 * callbacks, it posts nothing and starts no navigation.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.StatusCallback;

final class MainLoadCallback implements StatusCallback {
	final MainActivity activity;

	MainLoadCallback(MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onStatus(int code)
	{
		DebugLog.logTagged("MainActivity", "onFinishLoading, result: " + code);
	}
}
