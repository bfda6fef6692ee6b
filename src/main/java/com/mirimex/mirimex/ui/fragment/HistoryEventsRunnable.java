/*
 * Pushes the fragment's fetched events into the calendar page now on screen. It takes the adapter
 * at the current virtual position and casts it to CalendarGridAdapter.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.ui.adapter.CalendarGridAdapter;

final class HistoryEventsRunnable implements Runnable {
	final HistoryPlayedHzsCallback callback;

	HistoryEventsRunnable(HistoryPlayedHzsCallback callback)
	{
		super();
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		((CalendarGridAdapter) callback.fragment.mCalFragment.getDatePagerAdapters().get(callback.fragment.mCalFragment.getCurrentVirtualPosition())).setList(callback.fragment.mEvents);
	}
}
