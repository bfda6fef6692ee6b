/*
 * Forwards a join result to the activity's handler, wrapped in a JoinResultRunnable, so the dialog
 * and toast work happens on the handler's thread and not the caller's.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.server.ResultListener;

final class InitUserDataJoinCallback implements ResultListener {
	final InitUserDataActivity activity;
	
	InitUserDataJoinCallback(InitUserDataActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onResult(boolean result)
	{
		activity.handler.post(new JoinResultRunnable(this, result));
	}
}
