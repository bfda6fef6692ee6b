/*
 * Acts on the add-user result. It always hides the progress dialog first. On success it stores the
 * user id in default preferences and starts the data load. On error 50041 it asks whether to
 * delete the existing user, and on any other failure it shows a toast.
 */
package com.mirimex.mirimex.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.bellatia.libjee.ui.DialogUtils;

final class AddUserResultRunnable implements Runnable {
    final AddUserCallback callback;
    final boolean success;
    final int userId;
    final int errorCode;
    final String message;

    AddUserResultRunnable(AddUserCallback callback, boolean isSuccess, int userId, int errorCode, String message) {
        this.callback = callback;
        this.success = isSuccess;
        this.userId = userId;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final void run() {
        DialogUtils.hideProgress();
        
        if (success) {
            Context context = callback.activity.getApplicationContext();
            if (context != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putInt("user_id", userId);
                // commit writes before the load starts; with a null application context the id is
                // not saved, but loading still runs.
                editor.commit();
            }
            callback.activity.getDataManager().loadHzs(new InitUserDataLoadCallback(callback.activity));
        } else if (errorCode == 50041) {
            DialogUtils.showConfirm(callback.activity, message + callback.activity.getString(R.string.init_delete_user), 
                    callback.activity.getApplicationContext().getString(android.R.string.ok),
                    callback.activity.getApplicationContext().getString(android.R.string.cancel), new DeleteUserConfirmListener(this));
        } else {
            Toast.makeText(callback.activity.getApplicationContext(), R.string.msg_alert_fail_join_user, Toast.LENGTH_SHORT).show();
        }
    }
}
