/*
 * Extends a Caldroid grid adapter so each day cell shows, under the day number, how many played
 * records fall on that day. setList groups the PlayedHz items by the date part of playRegDate into
 * a count map and asks for a redraw. getView then styles each cell for the outside-month,
 * disabled, selected and today states, using fields inherited from the base adapter. It also looks
 * up the cell's "YYYY-MM-DD" key in that map to show the count.
 */
package com.mirimex.mirimex.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hirondelle.date4j.DateTime;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.PlayedHz;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CalendarGridAdapter extends CaldroidGridAdapter {
    /**
     * Maps a date string to the number of items on that date. It stays null until the first
     * setList call, and until then getView shows no counts.
     */
    private HashMap playCounts;

    private ArrayList playedList;

    public CalendarGridAdapter(
            Context context,
            int month,
            int year,
            Map caldroidData,
            Map extraData) {
        super(context, month, year, caldroidData, extraData);
    }

    /**
     * The list must not be null, and each element must be a PlayedHz with a non-null playRegDate.
     */
    public final void setList(final ArrayList list) {
        DebugLog.logTagged("MiriMexCalendarAdapter", "setList, size: " + list.size());
        playedList = list;
        // The map is reused but cleared first, so counts from an earlier list are not added to the
        // new ones.
        if (playCounts == null) {
            playCounts = new HashMap();
        } else {
            playCounts.clear();
        }

        Iterator itor = list.iterator();
        String date = null;
        PlayedHz item = null;
        Integer count = null;
        while (itor.hasNext()) {
            item = (PlayedHz) itor.next();
            // Keeps the text before the first space. For a value of the form "YYYY-MM-DD
            // hh:mm:ss", the key is the "YYYY-MM-DD" part, and it has to match the format getView
            // uses for lookups.
            date = item.playRegDate.split(" ")[0];

            count = (Integer) playCounts.get(date);
            // The first item on a date stores 1 and each later one adds 1, so three items on the
            // same day give 3.
            if (count == null) {
                playCounts.put(date, 1);
            } else {
                playCounts.put(date, count + 1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final View getView(
            int position,
            View convertView,
            ViewGroup parent) {
        LayoutInflater layoutInflater =
            (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A view is inflated only when none is recycled. Because a recycled cell may carry another
        // date's state, the text colour and backgrounds are reset below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_history_date_cell, null);
        }
        // Padding is saved before any background is changed, because setting a background drawable
        // can replace the view's padding. It is restored near the end.
        int top = convertView.getPaddingTop();
        int left = convertView.getPaddingLeft();
        int bottom = convertView.getPaddingBottom();
        int right = convertView.getPaddingRight();

        TextView tv1 = (TextView) convertView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) convertView.findViewById(R.id.tv2);

        tv1.setTextColor(Color.BLACK);
        tv1.setBackgroundResource(0); // a recycled cell may still have today's highlight

        DateTime dateItem = datetimeList.get(position);
        Resources resources = context.getResources();

        // Days that belong to the previous or next month are greyed out.
        if (dateItem.getMonth() != month) {
            tv1.setTextColor(resources
                    .getColor(R.color.caldroid_darker_gray));
        }

        // Both flags end up true only when the cell is neither disabled nor selected, and only
        // then is the default or today background applied.
        boolean shouldResetDisabledView = false;
        boolean shouldResetSelectedView = false;

        // Customize for disabled dates and date outside min/max dates
        if ((minDateTime != null && dateItem.lt(minDateTime))
                || (maxDateTime != null && dateItem.gt(maxDateTime))
                || (disableDates != null && disableDates.indexOf(dateItem) != -1)) {
            tv1.setTextColor(CaldroidFragment.disabledTextColor);

            if (CaldroidFragment.disabledBackgroundDrawable == -1) {
                convertView.setBackgroundResource(R.drawable.disable_cell);
            } else {
                convertView.setBackgroundResource(CaldroidFragment.disabledBackgroundDrawable);
            }

            // Today keeps a red-bordered background even when it is disabled.
            if (dateItem.equals(getToday())) {
                convertView.setBackgroundResource(R.drawable.red_border_gray_bg);
            }
        } else {
            shouldResetDisabledView = true;
        }

        // Customize for selected dates
        if (selectedDates != null && selectedDates.indexOf(dateItem) != -1) {
            // Caldroid 3.0.1 has no selected-cell drawable or colour: their defaults were -1 and black
            convertView.setBackgroundColor(resources
                    .getColor(R.color.caldroid_sky_blue));

            tv1.setTextColor(Color.BLACK);
        } else {
            shouldResetSelectedView = true;
        }

        if (shouldResetDisabledView && shouldResetSelectedView) {
            // For today, the highlight goes on the day-number text view rather than on the whole
            // cell.
            if (dateItem.equals(getToday())) {
                tv1.setBackgroundResource(R.color.history_today_bg);
            } else {
                convertView.setBackgroundResource(R.drawable.cell_bg);
            }
        }

        tv1.setText("" + dateItem.getDay());

        // Stays empty when there are no plays, which clears any count left on a recycled cell.
        String playCountStr = "";
        if (playCounts != null) {
            String date = dateItem.format("YYYY-MM-DD");
            Integer playCount = (Integer) playCounts.get(date);
            if (playCount != null) {
                // Counts are capped for display, so 150 shows "(99+)" and 7 shows "(7)".
                if (playCount > 99) {
                    playCountStr = "(99+)";
                } else {
                    playCountStr = "(" + playCount + ")";
                }
                DebugLog.logTagged("MiriMexCalendarAdapter", "playCount: " + playCountStr);
            }
        }
        tv2.setText(playCountStr);

        convertView.setPadding(left, top, right, bottom);
        // Lets the base adapter apply any per-date custom resources last, on top of the styling
        // above.
        setCustomResources(dateItem, convertView, tv1);
        return convertView;
    }
}
