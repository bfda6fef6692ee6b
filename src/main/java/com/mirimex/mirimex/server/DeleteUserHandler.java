/*
 * Turns the reply to a user delete request into a single boolean for ResultListener.onResult. A
 * network failure or a null body reports false without parsing.
 */
package com.mirimex.mirimex.server;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.HttpCallback;
import com.bellatia.libjee.utils.HttpNotifyType;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteUserHandler implements HttpCallback {
    /**
     * Only a result field equal to SUCCESS yields true. A missing field, any other value or
     * unparsable text yields false. A null listener makes the call do nothing.
     */
    @Override
    public final void onResult(HttpNotifyType code, int extraCode, String response) {
        DebugLog.logTagged("MiriMexServerApi", "[deleteUser] onHttpPostResult code: " + code + ", extraCode: " + extraCode + ", result: " + response);
        if (listener == null) return ;
        if (code == HttpNotifyType.HttpNotifyCode_NetworkFail || response == null) {
            listener.onResult(false);
            return ;
        }
        // ok is set before the message and code lookups, so a JSON error in those lookups still
        // reports the result already read.
        boolean ok = false;
        try {
            JSONObject root = new JSONObject(response);
            ok = root.has("result") ? root.getString("result").equals("SUCCESS") : false;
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
        listener.onResult(ok);
    }

    final MiriMexServerApi api;
    final ResultListener listener;

    DeleteUserHandler(MiriMexServerApi api, ResultListener listener) {
        this.api = api;
        this.listener = listener;
    }
}
