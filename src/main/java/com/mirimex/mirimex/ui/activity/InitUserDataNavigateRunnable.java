/*
 * Runs on the activity's handler after loading finishes and picks the next screen from the list
 * the data manager now holds.
 */
package com.mirimex.mirimex.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mirimex.mirimex.R;

import java.util.ArrayList;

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
		// No status code reaches this runnable, so success is judged only by whether the data
		// manager's list is non-null and non-empty.
		ArrayList hzs = listener.activity.getDataManager().getHzs();
		if (hzs != null && hzs.size() > 0) {
			Intent intent = new Intent(listener.activity.getBaseContext(),
					MainActivity.class);
			// Finishing right after starting MainActivity takes this screen off the back stack. On
			// a null or empty list the user stays here and sees only a short toast.
			listener.activity.startActivity(intent);
			listener.activity.finish();
		} else {
			Toast.makeText(listener.activity.getApplicationContext(), R.string.msg_alert_fail_load_hzs, Toast.LENGTH_SHORT).show();
		}
	}
}
