/*
 * Keeps MyPageFragment.phoneNumber equal to the phone field's text on every change. The before and
 * after hooks are empty because only the new text is needed.
 */
package com.mirimex.mirimex.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneNumberWatcher implements TextWatcher {
	final MyPageFragment fragment;

	PhoneNumberWatcher(MyPageFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence seq, int start, int count,
			int after)
	{

	}

	@Override
	public final void onTextChanged(CharSequence seq, int start, int before,
			int count)
	{
		// A cleared field gives an empty string, not null. The OK click treats both as a missing
		// phone number.
		fragment.phoneNumber = seq.toString();
	}
}
