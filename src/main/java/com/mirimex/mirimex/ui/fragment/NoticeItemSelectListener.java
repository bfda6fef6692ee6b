package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.server.HzRecord;
import com.mirimex.mirimex.ui.adapter.NoticeItemListener;

final class NoticeItemSelectListener implements NoticeItemListener {
	final NoticeFragment fragment;

	NoticeItemSelectListener(NoticeFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(HzRecord record)
	{
		NoticeFragment.showDetail(fragment);
		fragment.titleText.setText(record.name);
		fragment.contentText.setText(record.soundFileName);
	}
}
