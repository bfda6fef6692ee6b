/*
 * Turns the reply to a user join request into one call of PlayStatusListener.onResult with a
 * success flag, a message, a code and a user id. A network failure or a null body reports false,
 * "", 0 and -1 without parsing.
 */
package com.mirimex.mirimex.server;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.HttpCallback;
import com.bellatia.libjee.utils.HttpNotifyType;

import org.json.JSONException;
import org.json.JSONObject;

final class AddUserHandler implements HttpCallback {
    /**
     * With a null listener nothing is reported. The values start at false, "", 0 and -1, and a
     * JSON error keeps whatever was read before it. For example, {"result":"SUCCESS","userId":7}
     * reports true, "", 0 and 7, while a non-numeric userId reports true with -1.
     */
    @Override
    public final void onResult(HttpNotifyType code, int extraCode, String response) {
        DebugLog.logTagged("MiriMexServerApi", "[addUser] onHttpPostResult code: " + code + ", extraCode: " + extraCode + ", result: " + response);
        if (listener == null) return ;
        if (code == HttpNotifyType.HttpNotifyCode_NetworkFail || response == null) {
            listener.onResult(false, "", 0, -1);
            return ;
        }
        boolean ok = false;
        String message = "";
        int resultCode = 0;
        int userId = -1;
        try {
            JSONObject root = new JSONObject(response);
            ok = root.has("result") ? root.getString("result").equals("SUCCESS") : false;
            userId = root.has("userId") ? root.getInt("userId") : userId;
            message = root.has("message") ? root.getString("message") : "";
            resultCode = root.has("code") ? root.getInt("code") : 0;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        listener.onResult(ok, message, resultCode, userId);
    }

    final MiriMexServerApi api;
    final PlayStatusListener listener;

    AddUserHandler(MiriMexServerApi api, PlayStatusListener listener) {
        this.api = api;
        this.listener = listener;
    }
}
