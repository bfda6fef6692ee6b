/*
 * Holds fixed int constants naming the calendar layout and its cell layouts, read directly as
 * static final fields.
 */
package com.caldroid;

public final class CaldroidLayouts {
    public static final int calendar_view = 2130903067;
    public static final int date_grid_fragment = 2130903068;
    public static final int normal_date_cell = 2130903084;
    public static final int square_date_cell = 2130903087;
    public static final int weekday_textview = 2130903104;
}
