/*
 * Runs when the user confirms the delete prompt. It shows a progress dialog and asks the server to
 * delete the user, with the reply going to InitUserDataJoinCallback.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.server.MiriMexServerApi;
import com.bellatia.libjee.ui.ConfirmListener;
import com.bellatia.libjee.ui.DialogUtils;

final class DeleteUserConfirmListener implements ConfirmListener {
    
    final AddUserResultRunnable addUserResult;

    DeleteUserConfirmListener(AddUserResultRunnable addUserResult) {
        this.addUserResult = addUserResult;
    }
    
    @Override
    public final void onConfirm() {
        DialogUtils.showProgress(addUserResult.callback.activity, addUserResult.callback.activity.getString(R.string.msg_processing));
        // phoneNumber is the field PhoneTextWatcher keeps current, so the delete uses the number
        // as last typed.
        MiriMexServerApi.getInstance(addUserResult.callback.activity.getApplicationContext())
            .deleteUser(addUserResult.callback.activity.phoneNumber, new InitUserDataJoinCallback(addUserResult.callback.activity));
    }
}
