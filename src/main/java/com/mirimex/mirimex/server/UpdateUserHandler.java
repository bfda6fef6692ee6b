/*
 * Turns the reply to a user update request into one boolean for UserUpdateCallback.onUserUpdated.
 * A network failure or a null body reports false without parsing.
 */
package com.mirimex.mirimex.server;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.HttpCallback;
import com.bellatia.libjee.utils.HttpNotifyType;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateUserHandler implements HttpCallback {
    /**
     * A null listener makes the call do nothing. The result is true only when the result field
     * equals SUCCESS; a missing field or unparsable text gives false.
     */
    @Override
    public final void onResult(HttpNotifyType code, int extraCode, String response) {
        DebugLog.logTagged("MiriMexServerApi", "[updateUser] onHttpPostResult code: " + code + ", extraCode: " + extraCode + ", result: " + response);
        if (listener == null) return ;
        if (code == HttpNotifyType.HttpNotifyCode_NetworkFail || response == null) {
            listener.onUserUpdated(false);
            return ;
        }
        // result is assigned before message and code are looked up, so an error in those lookups
        // still reports the result already read. For example, {"result":"SUCCESS","code":"x"}
        // reports true.
        boolean result = false;
        try {
            JSONObject root = new JSONObject(response);
            result = root.has("result") ? root.getString("result").equals("SUCCESS") : false;
            if (root.has("message")) {
                root.getString("message");
            }
            if (root.has("code")) {
                root.getInt("code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        listener.onUserUpdated(result);
    }

    final MiriMexServerApi api;
    final UserUpdateCallback listener;

    UpdateUserHandler(MiriMexServerApi api, UserUpdateCallback listener) {
        this.api = api;
        this.listener = listener;
    }
}
