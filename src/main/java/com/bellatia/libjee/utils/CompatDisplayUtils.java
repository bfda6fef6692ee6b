package com.bellatia.libjee.utils;

import android.util.DisplayMetrics;

public final class CompatDisplayUtils extends DisplayUtils {

    // Bytes kept back from the image cache: one full-screen ARGB bitmap
    public static long getReservedMemory() {
        DisplayMetrics metrics = PApplication.getInstance().getResources().getDisplayMetrics();
        // The long cast keeps the product out of int range. For example, 1080 x 1920 x 4 is
        // 8,294,400 bytes.
        return (long) metrics.widthPixels * metrics.heightPixels * 4;
    }

}
