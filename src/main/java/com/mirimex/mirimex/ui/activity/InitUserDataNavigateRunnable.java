package com.mirimex.mirimex.ui.activity;

import android.content.Intent;

final class InitUserDataNavigateRunnable implements Runnable {
	final InitUserDataLoadCallback listener;

	InitUserDataNavigateRunnable(InitUserDataLoadCallback listener)
	{
		super();
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		if (listener.activity.getDataManager().getHzs().size() > 0) {
			Intent intent = new Intent(listener.activity.getBaseContext(),
					MainActivity.class);
			listener.activity.startActivity(intent);
			listener.activity.finish();
		}
	}
}
