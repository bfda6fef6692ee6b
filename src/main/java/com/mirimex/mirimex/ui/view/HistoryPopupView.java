/*
 * Inflates the history popup layout into itself and fills its two text views: one with a formatted
 * date, the other with text the caller builds.
 */
package com.mirimex.mirimex.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirimex.mirimex.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The play history popup of one day: its date and the play times, one a line.
 */
public class HistoryPopupView extends LinearLayout {

    private TextView dateText;
    private TextView itemText;
    private MenuListener listener;

    public HistoryPopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_history_popup, this, true);
        dateText = (TextView) findViewById(R.id.date_textview);
        itemText = (TextView) findViewById(R.id.item_textview);
    }

    public final void setDate(Date date) {
        // Formats with the device's default locale and time zone as a four-digit year, then a
        // two-digit month and a two-digit day, joined by dots.
        dateText.setText(new SimpleDateFormat("yyyy.MM.dd").format(date));
    }

    public final void setItemAndDate(String text) {
        // Shows the text unchanged; any line breaks or formatting come from the caller.
        itemText.setText(text);
    }

    public final void setOnHistoryPopupListener(MenuListener listener) {
        this.listener = listener;
    }
}
