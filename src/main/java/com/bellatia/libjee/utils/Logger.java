/*
 * Writes info and warning messages to Android's Log while the static enabled flag is set;
 * String.valueOf turns a null message into "null".
 */
package com.bellatia.libjee.utils;

import android.util.Log;

public final class Logger {

    private static boolean enabled = true;

    public static void info(String tag, Object msg) {
        if (!enabled)
            return;
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        if (!enabled)
            return;
        Log.w(tag, String.valueOf(msg));
    }

}
