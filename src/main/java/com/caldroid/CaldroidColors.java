/*
 * Holds fixed int constants, one per named color. The class is final and has only static fields,
 * so code reads the values directly by name and never needs an instance.
 */
package com.caldroid;

public final class CaldroidColors {
    public static final int caldroid_black = 2131099674;
    public static final int caldroid_darker_gray = 2131099675;
    public static final int caldroid_gray = 2131099676;
    public static final int caldroid_holo_blue_dark = 2131099677;
    public static final int caldroid_holo_blue_light = 2131099678;
    public static final int caldroid_lighter_gray = 2131099679;
    public static final int caldroid_sky_blue = 2131099680;
    public static final int caldroid_transparent = 2131099681;
    public static final int caldroid_white = 2131099682;
}
