/*
 * Reads the app's own version name and the device's default language code.
 */
package com.bellatia.libjee.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

public final class CommonUtils {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The empty string stands in when the package lookup fails, so callers never get null
            // from the catch.
            return "";
        }
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

}
