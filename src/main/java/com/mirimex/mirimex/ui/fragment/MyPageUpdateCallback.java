/*
 * Forwards the server's update result to the fragment's handler as a MyPageUpdateRunnable, so the
 * dialog and toast are handled on that handler's thread.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.server.UserUpdateCallback;

final class MyPageUpdateCallback implements UserUpdateCallback {
	final MyPageFragment fragment;

	MyPageUpdateCallback(MyPageFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onUserUpdated(boolean success)
	{
		fragment.handler.post(new MyPageUpdateRunnable(this, success));
	}
}
