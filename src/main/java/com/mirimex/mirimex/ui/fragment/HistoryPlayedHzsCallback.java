/*
 * Receives the played records for the history screen. On success it stores the list on the
 * fragment, logs each record and posts HistoryEventsRunnable to draw them. On failure nothing
 * happens, and the previous events stay.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.PlayedHz;
import com.mirimex.mirimex.server.PlayedHzsListener;

import java.util.ArrayList;
import java.util.Iterator;

final class HistoryPlayedHzsCallback implements PlayedHzsListener {
	final HistoryFragment fragment;

	HistoryPlayedHzsCallback(HistoryFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onResult(boolean success, ArrayList<PlayedHz> data)
	{
		if (success == true) {
			// The list is stored before the post so the runnable reads the new list from the
			// fragment.
			fragment.mEvents = data;
			Iterator<PlayedHz> iterator = fragment.mEvents.iterator();
			while (iterator.hasNext()) {
				PlayedHz record = iterator.next();
				DebugLog.logTagged("HistoryFragment",
						"onGetPlayedHzs: " + record.userId + ", "
								+ record.hzId + ", " + record.playId + ", "
								+ record.playRegDate);
			}
			fragment.mHandler.post(new HistoryEventsRunnable(this));
		}
	}
}
