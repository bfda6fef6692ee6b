/*
 * Decides the intro screen's next step. A stored user id of -1 opens InitUserDataActivity and
 * closes the intro; any other id starts loading through IntroActivity.loadHzs.
 */
package com.mirimex.mirimex.ui.activity;

import android.content.Intent;

import com.mirimex.mirimex.prefs.Prefs;

final class IntroLoadRunnable implements Runnable {
	final IntroActivity activity;

	IntroLoadRunnable(IntroActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// Does nothing if the activity is already finishing, for example when it was closed before
		// this ran.
		if (activity.isFinishing())
			return;
		if (Prefs.getUserId(activity.getApplicationContext()) == -1) {
			Intent intent = new Intent(activity, InitUserDataActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			IntroActivity.loadHzs(activity);
		}
	}
}
