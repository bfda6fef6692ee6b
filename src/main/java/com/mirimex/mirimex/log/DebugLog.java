/*
 * Logs only while the private flag is set, and that flag starts false. logTagged passes
 * String.valueOf(o) to Log.i, so a null object logs as null.
 */
package com.mirimex.mirimex.log;

import android.util.Log;

public final class DebugLog {

    private static boolean enabled = false;

    public static void logTagged(String tag, Object o) {
        if (enabled) {
            Log.i(tag, String.valueOf(o));
        }
    }

    public static void logValue(Object o) {
        if (enabled) {
            new StringBuilder().append(o);
        }
    }
}
