/*
 * Handles a tapped notice. It switches the fragment to its detail pane, then copies the record's
 * title and content into the detail text views.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.server.HzRecord;
import com.mirimex.mirimex.ui.adapter.NoticeClickListener;

final class NoticeItemSelectListener implements NoticeClickListener {
	final NoticeFragment fragment;

	NoticeItemSelectListener(NoticeFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onNoticeClick(HzRecord record)
	{
		NoticeFragment.showDetail(fragment);
		fragment.titleText.setText(record.title);
		fragment.contentText.setText(record.content);
	}
}
