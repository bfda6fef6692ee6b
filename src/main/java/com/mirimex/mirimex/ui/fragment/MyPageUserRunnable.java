/*
 * Shows the fetched user on the handler's thread. It sets the phone text, checks the radio button
 * that matches the stored 1 or 2, and selects the birth year.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.R;

final class MyPageUserRunnable implements Runnable {
	final MyPageUserInfoCallback callback;

	MyPageUserRunnable(MyPageUserInfoCallback callback)
	{
		super();
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		callback.fragment.phoneEditText.setText(callback.fragment.phoneNumber);
		callback.fragment.genderGroup.check(callback.fragment.selectedGender == 1 ? R.id.gender_male_radiobtn : R.id.gender_female_radiobtn);
		// The index is currentYear minus birthYear because the list starts at the current year, so
		// a user born 30 years ago lands on index 30.
		callback.fragment.yearSpinner.setSelection(callback.fragment.currentYear - callback.fragment.selectedYear);
	}
}
