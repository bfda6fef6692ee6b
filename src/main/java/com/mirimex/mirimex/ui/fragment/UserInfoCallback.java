/*
 * Takes the user lookup result, stores gender and age on the fragment, and posts
 * UserInfoUiRunnable to the UI thread to request ads. A failed lookup does nothing.
 */
package com.mirimex.mirimex.ui.fragment;

import android.app.Activity;

import java.util.Calendar;

final class UserInfoCallback implements com.mirimex.mirimex.server.UserInfoCallback {
    final BeautyWayFragment fragment;

    UserInfoCallback(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserFetched(boolean result, String number, String gender, int birthYear) {
        if (!result) {
            return;
        }
        fragment.gender = gender;
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        // Age is the current year minus the birth year, with no check on whether the birthday has
        // passed this year.
        fragment.age = curYear - birthYear;
        
        Activity activity = fragment.getActivity();
        if (activity == null) return; // the fragment was left before the answer came
        activity.runOnUiThread(new UserInfoUiRunnable(this));
    }
}
