/*
 * Holds fixed int constants naming calendar view parts such as the grids, the arrows, the title
 * and the pager, read directly as static final fields.
 */
package com.caldroid;

public final class CaldroidIds {
    public static final int calendar_gridview = 2131230807;
    public static final int calendar_left_arrow = 2131230802;
    public static final int calendar_month_year_textview = 2131230803;
    public static final int calendar_right_arrow = 2131230804;
    public static final int calendar_title_view = 2131230801;
    public static final int calendar_tv = 2131230848;
    public static final int months_infinite_pager = 2131230806;
    public static final int weekday_gridview = 2131230805;
}
