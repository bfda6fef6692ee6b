/*
 * Captures the current time in a Calendar at construction and exposes its fields as public ints,
 * refreshed from that Calendar before each formatting call. The Calendar is never advanced, so
 * every output describes the moment of construction. clone copies the Calendar, so the copy is
 * independent.
 */
package com.bellatia.libjee.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeStamp {

    public final int origin = 0;

    public int year;
    public int month;
    public int day;
    public int weekday;
    public int hour;
    public int minute;
    public int second;

    private Calendar calendar;
    public final int unit = 1;
    private boolean empty = false;

    public final Object clone() {
        return new TimeStamp((Calendar) calendar.clone());
    }

    public TimeStamp() {
        calendar = Calendar.getInstance();
        update();
    }

    private TimeStamp(Calendar cl) {
        calendar = cl;
        update();
    }

    private void update() {
        year = calendar.get(Calendar.YEAR);
        // Calendar months run 0 to 11, so month is 1 to 12; weekday keeps Calendar's 1 (Sunday) to
        // 7 (Saturday).
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        weekday = calendar.get(Calendar.DAY_OF_WEEK);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    @Override
    public final String toString() {
        if (empty)
            return "";

        update();
        // Uses the default locale and time zone, whereas formatGmt takes a pattern and a locale
        // and formats in GMT.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    public final String formatGmt(String format, Locale locale) {
        if (empty)
            return "";

        update();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(calendar.getTime());
    }

}
