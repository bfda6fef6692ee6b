/*
 * Shows the user's play history on a month calendar and pops up the play times of a tapped day.
 * onCreateView replaces any earlier calendar fragment with a fresh HistoryCalendarFragment, either
 * restored or opened on the current month, and attaches HistoryCalendarListener.
 * requestMonthHistory asks the server for one month of plays through HistoryPlayedHzsCallback.
 * onDateSelected reads mEvents as PlayedHz items and lists the day's plays in a dialog, which
 * onDestroyView dismisses.
 */
package com.mirimex.mirimex.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.MiriMexManager;
import com.mirimex.mirimex.server.MiriMexServerApi;
import com.mirimex.mirimex.server.HzItem;
import com.mirimex.mirimex.server.PlayedHz;
import com.mirimex.mirimex.ui.adapter.WeekdayAdapter;
import com.mirimex.mirimex.ui.view.HistoryPopupView;
import com.mirimex.mirimex.prefs.Prefs;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HistoryFragment extends BaseFragment implements OnClickListener {
	        private FragmentActivity mActivity;
        Context mContext;

        HistoryCalendarFragment mCalFragment;

        Handler mHandler = new Handler();

        /**
         * Raw list read as PlayedHz items; onDateSelected does nothing while it is null.
         */
        ArrayList mEvents;

	    	private Dialog mPopupDialog = null;

    // Requests the play history of the given month ("yyyy-MM")
    void requestMonthHistory(int year, int month) {
        // month is written as given, so it must already be 1 to 12. %02d pads a single digit with
        // a zero, and Locale.US keeps ASCII digits whatever the device locale.
        MiriMexServerApi.getInstance(mContext)
                .getPlayedHzs(Prefs.getUserId(mContext), String.format(Locale.US, "%d-%02d", year, month),
                new HistoryPlayedHzsCallback(this));
    }

    	    	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        View v = inflater.inflate(R.layout.fragment_history, null);

		DebugLog.logTagged("HistoryFragment", "onCreateView, savedInstanceState: " + savedInstanceState);
		
		final SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
		
		// Any calendar fragment already registered under this tag is removed first, so only the
		// new instance stays attached.
		mCalFragment = (HistoryCalendarFragment)mActivity.getSupportFragmentManager().findFragmentByTag(HistoryCalendarFragment.class.getName());
		if(mCalFragment != null)
			FragmentTransactionUtils.removeFragment(mActivity, mCalFragment);

		mCalFragment = new HistoryCalendarFragment();
		// With saved state, the calendar's own state written by onSaveInstanceState under the same
		// key is restored; otherwise it opens on the current month. Calendar.MONTH counts from 0,
		// hence the +1.
		if (savedInstanceState != null) {
			DebugLog.logTagged("HistoryFragment", "mCalFragment.restoreStatesFromKey");
		    mCalFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
		} else {
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", false);
			args.putBoolean("sixWeeksInCalendar", true);
			
			DebugLog.logTagged("HistoryFragment", "mCalFragment.");
			mCalFragment.setArguments(args);	
		}
		FragmentTransactionUtils.addFragment(mActivity, R.id.calendar_layout, mCalFragment, HistoryCalendarFragment.class.getName());
		
        final HistoryCalendarListener listener = new HistoryCalendarListener(this, formatter);
		mCalFragment.setCaldroidListener(listener);
		
		return v;
    }
    
    protected final void onDateSelected(Date date) {
    	DebugLog.logTagged("HistoryFragment", "selectDate: " + date);
    	
        if (mEvents != null) {
            ArrayList hzs = MiriMexManager.getInstance(mContext).getHzs();
            // Each playRegDate is read as a date, a space, then a time. The first token is
            // compared with this yyyy-MM-dd string, and the second becomes a line indented by four
            // spaces.
            String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
            String playTimes = "";
            for(PlayedHz item : (ArrayList<PlayedHz>)mEvents) {
            	String[] tokens = item.playRegDate.split(" ");
				if(dateString.equals(tokens[0]) == true) {
					DebugLog.logTagged("HistoryFragment", "aaa: " + item.playId + ", " + item.hzId);
					// A play is listed once for each Hz in the manager's list with the same hzId,
					// so a play whose hzId is absent from that list is left out.
					for(HzItem hzItem : (ArrayList<HzItem>)hzs) {
						if(hzItem.hzId == item.hzId) {
						    if(playTimes.length() > 0)
						    	playTimes += "\n";
						    playTimes += ("    " + tokens[1]);
						}
					}
				}
            }
            
            // No matching plays leaves playTimes empty, and then no dialog is shown.
            if(playTimes != null && playTimes.length() != 0) {
            	FragmentActivity activity = getActivity();
            	// A dialog cannot be shown on an activity that is finishing, so the popup is
            	// skipped in that case.
            	if(getActivity().isFinishing() == true)
            		return;
            	
            	HistoryPopupView popupView = new HistoryPopupView(activity);
            	popupView.setDate(date);
    			popupView.setItemAndDate(playTimes);
        		popupView.setOnHistoryPopupListener(new HistoryMenuListener(this));
        		
        		mPopupDialog = new Dialog(activity);
        		// requestWindowFeature has to come before setContentView. The transparent window
        		// background lets the popup view's own drawing show, and a touch outside cancels
        		// the dialog through HistoryCancelListener.
        		mPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		mPopupDialog.setContentView(popupView);
        		mPopupDialog.setOnCancelListener(new HistoryCancelListener(this));
        		mPopupDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        		mPopupDialog.setCanceledOnTouchOutside(true);
        		mPopupDialog.show();
            }
        }
    }
    
    @Override
    public final void onDestroyView() {
        if (mPopupDialog != null) mPopupDialog.dismiss(); // the popup's window must not outlive the screen
        super.onDestroyView();
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
		DebugLog.logTagged("HistoryFragment", "onSaveInstanceState");
	    if (mCalFragment != null) {
            mCalFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }
    }
    
	public final WeekdayAdapter createWeekdayAdapter() {
		return new WeekdayAdapter(getActivity(), getWeekdayLabels());
	}
	
	/**
	 * Builds seven upper-case weekday abbreviations in the device locale, starting from
	 * weekdayStart; with SUNDAY the offset added to the known Sunday is 0.
	 */
	private static ArrayList getWeekdayLabels() {
		ArrayList weekdays = new ArrayList();
		SimpleDateFormat formatter = new SimpleDateFormat("EEE", Locale.getDefault());
		int weekdayStart = CaldroidFragment.SUNDAY;
		// 17 Feb 2013 is a Sunday
		DateTime dateTime = new DateTime(2013, 2, 17, 0, 0, 0, 0).plusDays(weekdayStart - CaldroidFragment.SUNDAY);
		for (int i = 0; i < 7; i++) {
			weekdays.add(formatter.format(CalendarHelper.convertDateTimeToDate(dateTime)).toUpperCase());
			dateTime = dateTime.plusDays(1);
		}
		return weekdays;
	}
	
	@Override
	public final boolean allowsBackPress() {
		return false;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
