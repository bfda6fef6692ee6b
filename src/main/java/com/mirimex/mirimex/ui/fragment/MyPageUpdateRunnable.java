/*
 * Finishes a profile update on the handler's thread. It hides the progress dialog opened by the OK
 * click, then shows a short toast chosen by the success flag.
 */
package com.mirimex.mirimex.ui.fragment;

import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.bellatia.libjee.ui.DialogUtils;

final class MyPageUpdateRunnable implements Runnable {
	final MyPageUpdateCallback callback;
	final boolean success;

	MyPageUpdateRunnable(MyPageUpdateCallback callback, boolean success)
	{
		super();
		this.callback = callback;
		this.success = success;
	}

	@Override
	public final void run()
	{
		DialogUtils.hideProgress();
		// Uses the application context the fragment stored in onCreateView.
		Toast.makeText(callback.fragment.context, callback.fragment.context.getString(success ? R.string.msg_modify_complate : R.string.msg_alert_fail_modify), Toast.LENGTH_SHORT).show();
	}
}
