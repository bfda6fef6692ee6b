package com.mirimex.mirimex.ui.fragment;

import java.util.Calendar;

final class UserInfoCallback implements com.mirimex.mirimex.server.UserInfoCallback {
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
        
        fragment.getActivity().runOnUiThread(new UserInfoUiRunnable(this));
    }
}
