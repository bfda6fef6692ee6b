/*
 * Copies a fetched user into the fragment's fields and posts MyPageUserRunnable to show them. On
 * failure nothing is changed and the fields keep their defaults.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.UserInfoCallback;

final class MyPageUserInfoCallback implements UserInfoCallback {
	final MyPageFragment fragment;

	MyPageUserInfoCallback(MyPageFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onUserFetched(boolean success, String phoneNumber,
			String gender, int birthYear)
	{
		if (success == true) {
			// Any gender string other than "M" maps to 2, and a null gender throws
			// NullPointerException on the equals call below.
			fragment.phoneNumber = phoneNumber;
			// 1 = male, 2 = female
			fragment.selectedGender = gender.equals("M") ? 1 : 2;
			fragment.selectedYear = birthYear;
			DebugLog.logTagged("MyPageFragment",
					"onGetUser, mGender: " + fragment.selectedGender);
			fragment.handler.post(new MyPageUserRunnable(this));
		}
	}
}
