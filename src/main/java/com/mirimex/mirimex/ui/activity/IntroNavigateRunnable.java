package com.mirimex.mirimex.ui.activity;

import android.content.Intent;

final class IntroNavigateRunnable implements Runnable {
	final IntroLoadCallback listener;

	IntroNavigateRunnable(IntroLoadCallback listener)
	{
		super();
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		if (listener.activity.getDataManager().getHzs().size() > 0) {
			Intent intent = new Intent(listener.activity,
					MainActivity.class);
			listener.activity.startActivity(intent);
			listener.activity.finish();
		}
	}
}
