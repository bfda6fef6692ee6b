package com.mirimex.mirimex.ui.fragment;

import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.bellatia.libjee.ui.DialogUtils;

final class MyPageUpdateRunnable implements Runnable {
	final MyPageUpdateCallback callback;

	MyPageUpdateRunnable(MyPageUpdateCallback callback)
	{
		super();
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		DialogUtils.hideProgress();
		Toast.makeText(callback.fragment.context, callback.fragment.getString(R.string.msg_modify_complate), Toast.LENGTH_SHORT).show();
	}
}
