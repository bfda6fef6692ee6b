/*
 * Routes Caldroid calendar events to HistoryFragment. Taps and long presses on a date both go to
 * onDateSelected, month changes request that month's history, and view creation restyles the
 * calendar header. The shared date format is used only for log text.
 */
package com.mirimex.mirimex.ui.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.CompatDisplayUtils;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.Date;

final class HistoryCalendarListener extends CaldroidListener {
	final HistoryFragment fragment;
	final SimpleDateFormat dateFormat;

	HistoryCalendarListener(HistoryFragment fragment, SimpleDateFormat dateFormat)
	{
		super();
		this.fragment = fragment;
		this.dateFormat = dateFormat;
	}

	@Override
	public final void onSelectDate(Date date, View view)
	{
		DebugLog.logTagged("HistoryFragment",
				"onSelectDate: " + dateFormat.format(date));
		fragment.onDateSelected(date);
	}

	@Override
	public final void onChangeMonth(int month, int year)
	{
		DebugLog.logTagged("HistoryFragment", "onChangeMonth: month: " + month + " year: " + year);
		// Caldroid passes month before year, but requestMonthHistory takes year first, so the
		// order is swapped here.
		fragment.requestMonthHistory(year, month);
	}

	@Override
	public final void onLongClickDate(Date date, View view)
	{
		DebugLog.logTagged("HistoryFragment",
				"onLongClickDate: " + dateFormat.format(date));
		// A long press is handled exactly like a tap.
		fragment.onDateSelected(date);
	}

	@Override
	public final void onCaldroidViewCreated()
	{
		DebugLog.logTagged("HistoryFragment", "onCaldroidViewCreated");
		Resources resources = fragment.getResources();
		// Sizes are given in dp and converted to pixels so the arrows keep the same physical size
		// on any density; the int casts drop any fraction.
		int arrowSize = (int) CompatDisplayUtils.dpToPx(28.0F);
		int arrowMargin = (int) CompatDisplayUtils.dpToPx(13.0F);
		Button button = fragment.mCalFragment.getLeftArrowButton();
		// The cast requires the arrow's parent to be a RelativeLayout; any other parent throws
		// ClassCastException.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
		params.width = arrowSize;
		params.height = arrowSize;
		params.leftMargin = arrowMargin;
		// The changed params object is set back on the button so the new size and margin take
		// effect.
		button.setLayoutParams(params);
		button.setBackgroundResource(R.drawable.history_button_prev);
		button = fragment.mCalFragment.getRightArrowButton();
		params = (RelativeLayout.LayoutParams) button.getLayoutParams();
		params.width = arrowSize;
		params.height = arrowSize;
		params.rightMargin = arrowMargin;
		button.setLayoutParams(params);
		button.setBackgroundResource(R.drawable.history_button_next);
		fragment.mCalFragment.getMonthTitleTextView().setTextColor(resources.getColor(R.color.normal_text));
		GridView gridView = fragment.mCalFragment.getWeekdayGridView();
		// The weekday header must sit in a LinearLayout. Its top margin is zeroed to remove any
		// gap above it.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
		layoutParams.topMargin = 0;
		gridView.setLayoutParams(layoutParams);
		// Replaces the weekday labels with the fragment's own adapter.
		gridView.setAdapter(fragment.createWeekdayAdapter());
	}
}
