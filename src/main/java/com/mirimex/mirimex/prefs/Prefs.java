/*
 * Reads values from the default shared preferences. It returns -1 for the user id and null for the
 * Hz JSON when the context is null or nothing was saved. HzListHandler writes the hz_json key.
 */
package com.mirimex.mirimex.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class Prefs {
	public static int getUserId(Context context) {
		return context != null ?
			PreferenceManager.getDefaultSharedPreferences(context).getInt("user_id", -1) : -1;
	}

	public static String getHzJson(Context context) {
		return context != null ?
			PreferenceManager.getDefaultSharedPreferences(context).getString("hz_json", null) : null;
	}
}
