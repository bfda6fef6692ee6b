/*
 * Holds fixed int constants for named drawables such as arrows, cell backgrounds and borders, read
 * directly as static final fields.
 */
package com.caldroid;

public final class CaldroidDrawables {
    public static final int calendar_next_arrow = 2130837578;
    public static final int calendar_prev_arrow = 2130837579;
    public static final int cell_bg = 2130837580;
    public static final int disable_cell = 2130837597;
    public static final int left_arrow = 2130837666;
    public static final int red_border = 2130837735;
    public static final int red_border_gray_bg = 2130837736;
    public static final int right_arrow = 2130837737;
}
