/*
 * Receives the server's reply to an add-user request and logs every field. It then posts the
 * result to the activity's handler as an AddUserResultRunnable, so the dialog and toast work runs
 * on the thread that created that handler.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.PlayStatusListener;

final class AddUserCallback implements PlayStatusListener {
    final InitUserDataActivity activity;

    AddUserCallback(InitUserDataActivity initUserDataActivity) {
        activity = initUserDataActivity;
    }

    @Override
    public final void onResult(boolean isSuccess, String message, int errorCode, int userId) {
        DebugLog.logTagged("InitUserDataActivity", "onAddUser, isSuccess: " + isSuccess + ", message: " + message + ", errorCode: " + errorCode + ", userId: " + userId);
        activity.handler.post(new AddUserResultRunnable(this, isSuccess, userId, errorCode, message));
    }
}
