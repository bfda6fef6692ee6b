/*
 * Keeps InitUserDataActivity.phoneNumber in step with the phone field as the user types. The OK
 * handler, submitUser and the delete request all read the edited text rather than the number read
 * at start.
 */
package com.mirimex.mirimex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {

    final InitUserDataActivity activity;

    PhoneTextWatcher(InitUserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Replaces the whole value on each change; an emptied field leaves an empty string, which
        // the OK handler rejects.
        activity.phoneNumber = s.toString();
    }
}
