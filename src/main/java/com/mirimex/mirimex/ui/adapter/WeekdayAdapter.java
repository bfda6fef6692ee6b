/*
 * Renders weekday header labels from a list of strings, each in a newly inflated, centred
 * TextView. Position 0 uses highlightColor and every other position uses normalColor. Every item
 * reports itself as disabled, so the header cells are not clickable or selectable.
 */
package com.mirimex.mirimex.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirimex.mirimex.R;

import java.util.List;

/**
 * Renders the weekday header cells; the first cell uses the highlight color.
 */
public final class WeekdayAdapter extends ArrayAdapter {
	/**
	 * This field is static, so each new adapter overwrites it from the normal_text resource for
	 * every instance.
	 */
	public static int normalColor = Color.LTGRAY;
	// Red color
	public static int highlightColor = Color.RED;

    public WeekdayAdapter(Context context, List weekdays) {
        super(context, android.R.layout.simple_list_item_1, weekdays);

        normalColor = context.getResources().getColor(R.color.normal_text);

    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call instead of reusing convertView. The layout's root
        // must be a TextView for the cast below to work.
        View view =
                layoutInflater.inflate(R.layout.weekday_textview, null);
        TextView tv = (TextView) view;
        tv.setText((String) getItem(position));

        tv.setTextColor(position == 0 ? highlightColor : normalColor);
        tv.setGravity(Gravity.CENTER);

        return view;
    }
}
