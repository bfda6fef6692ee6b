/*
 * Turns the fragment's age and gender into the audience key for the ad request, then asks the
 * server for ads, which AdListCallback receives.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.MiriMexServerApi;

final class UserInfoUiRunnable implements Runnable {
    final UserInfoCallback parent;

    UserInfoUiRunnable(UserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        final String gender = parent.fragment.gender;
        final int age = parent.fragment.age;
        DebugLog.logValue("gender = " + gender + ", age =" + age);
        String ageStr;
        // Age bands are under 20 → "10", 20–31 → "20", 32–42 → "30", and any other age → "40".
        // Then "m" is added only for gender "M" and "f" otherwise, so age 25 with "M" gives "20m".
        if (age < 20) {
            ageStr = "10";
        } else if (age < 32) {
            ageStr = "20";
        } else if (age < 43) {
            ageStr = "30";
        } else {
            ageStr = "40";
        }
        if ("M".equals(gender)) {
            ageStr += "m";
        } else {
            ageStr += "f";
        }
        
        MiriMexServerApi.getInstance(parent.fragment.getActivity()).getAds(ageStr, "", new AdListCallback(parent.fragment));
    }
}
