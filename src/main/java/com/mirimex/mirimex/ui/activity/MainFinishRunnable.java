/*
 * A Runnable that only finishes MainActivity, so a finish can be posted to a handler.
 */
package com.mirimex.mirimex.ui.activity;

final class MainFinishRunnable implements Runnable {
	final MainActivity activity;

	MainFinishRunnable(MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.finish();
	}
}
