/*
 * Parses the reply to a fetch-user request and reports the number, sex and birth year from the
 * first entry of the list array to UserInfoCallback.onUserFetched. A network failure or a null
 * body reports false, null, null and 0. A null listener makes the call do nothing.
 */
package com.mirimex.mirimex.server;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.HttpCallback;
import com.bellatia.libjee.utils.HttpNotifyType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GetUserHandler implements HttpCallback {
    @Override
    public final void onResult(HttpNotifyType code, int extraCode, String response) {
        DebugLog.logTagged("MiriMexServerApi", "[getUser] onHttpPostResult code: " + code + ", extraCode: " + extraCode + ", result: " + response);
        if (listener == null) return ;
        if (code == HttpNotifyType.HttpNotifyCode_NetworkFail || response == null) {
            listener.onUserFetched(false, null, null, 0);
            return ;
        }
        // The defaults are "", "M" and 0. A SUCCESS reply with no list, or an entry missing some
        // keys, still reports these defaults for the missing values.
        boolean ok = false;
        String userNumber = "";
        String userSex = "M";
        int userBirthYear = 0;
        try {
            JSONObject root = new JSONObject(response);
            ok = root.has("result") ? root.getString("result").equals("SUCCESS") : false;
            if (root.has("list")) {
                JSONArray jArray = root.getJSONArray("list");
                // Entries after the first are ignored. An empty list makes getJSONObject(0) throw,
                // which reports false together with the defaults.
                JSONObject json = jArray.getJSONObject(0);

                if (json.has("user_id")) {
                    json.getInt("user_id");
                }
                if (json.has("message")) {
                    json.getString("message");
                }
                userNumber = json.has("user_number") ? json.getString("user_number") : userNumber;
                userSex = json.has("user_sex") ? json.getString("user_sex") : userSex;
                userBirthYear = json.has("user_birth_year") ? json.getInt("user_birth_year") : userBirthYear;
            }
        } catch (JSONException e) {
            // A parse error forces false, but values read before the error are still passed on.
            // For example, a non-numeric user_birth_year reports false with the real number and
            // sex and a birth year of 0.
            ok = false;
            e.printStackTrace();
        } catch (NullPointerException e) {
            ok = false;
            e.printStackTrace();
        }
        listener.onUserFetched(ok, userNumber, userSex, userBirthYear);
    }

    final MiriMexServerApi api;
    final UserInfoCallback listener;

    GetUserHandler(MiriMexServerApi api, UserInfoCallback listener) {
        this.api = api;
        this.listener = listener;
    }
}
