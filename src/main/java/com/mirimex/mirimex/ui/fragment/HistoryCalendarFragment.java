/*
 * Customizes the Caldroid calendar for the history screen by swapping in its own date grid layout
 * and CalendarGridAdapter, which receives the month, year, Caldroid data and extraData for each
 * grid.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.ui.adapter.CalendarGridAdapter;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

public class HistoryCalendarFragment 
	extends CaldroidFragment {
	// Layout used for the date grid of each month
	@Override
	protected final int getGridViewRes() {
		return R.layout.fragment_history_date_grid;
	}
	
	@Override
	public final CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
		return new CalendarGridAdapter(getActivity(), month, year, getCaldroidData(), extraData);
	}
}
