package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.server.UserInfoListener;

import java.util.Calendar;

final class UserInfoCallback implements UserInfoListener {
    final BeautyWayFragment fragment;

    UserInfoCallback(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserFetched(boolean result, String email, String gender, int birthYear) {
        if (!result) {
            return;
        }
        fragment.gender = gender;
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        fragment.age = curYear - birthYear;
        
        fragment.h().runOnUiThread(new UserInfoUiRunnable(this));
    }
}
