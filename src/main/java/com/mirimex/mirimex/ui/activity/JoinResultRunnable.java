/*
 * Applies a join result on the handler's thread. The progress dialog is hidden in both cases; then
 * success continues to submitUser and failure shows a short toast.
 */
package com.mirimex.mirimex.ui.activity;

import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.bellatia.libjee.ui.DialogUtils;

final class JoinResultRunnable implements Runnable {
	final InitUserDataJoinCallback owner;
	final boolean success;

	JoinResultRunnable(InitUserDataJoinCallback owner, boolean success)
	{
		super();
		this.owner = owner;
		this.success = success;
	}

	@Override
	public final void run()
	{
		// Hiding comes first, so the dialog goes away whatever the outcome.
		DialogUtils.hideProgress();
		if (success == true) {
			owner.activity.submitUser();
		} else {
			Toast.makeText(owner.activity.getApplicationContext(), R.string.msg_alert_fail_join_user, Toast.LENGTH_SHORT).show();
		}
	}
}
