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
        DialogUtils.showProgress(addUserResult.outer.activity, addUserResult.outer.activity.getString(R.string.msg_processing));
        MiriMexServerApi.getInstance(addUserResult.outer.activity.getApplicationContext())
            .deleteUser(addUserResult.outer.activity.phoneNumber, new InitUserDataJoinCallback(addUserResult.outer.activity));
    }
}
