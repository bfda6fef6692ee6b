/*
 * Parses the reply to a notice page request into a list of HzRecord objects, one per entry of the
 * list array. It hands that list with a success flag to HzListener.onResult. A network failure or
 * a null body reports false with a null list. A SUCCESS reply without a list reports true with an
 * empty list.
 */
package com.mirimex.mirimex.server;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.HttpCallback;
import com.bellatia.libjee.utils.HttpNotifyType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GetNoticesHandler implements HttpCallback {
    @Override
    public final void onResult(HttpNotifyType code, int extraCode, String response) {
        DebugLog.logTagged("MiriMexServerApi", "[getNotices] onHttpPostResult code: " + code + ", extraCode: " + extraCode + ", result: " + response);
        if (listener == null) return ;
        if (code == HttpNotifyType.HttpNotifyCode_NetworkFail || response == null) {
            listener.onResult(false, null);
            return ;
        }
        boolean ok = false;
        // The list is created before parsing and is passed on both the success path and the parse
        // failure path. After an error it still holds the records built before the bad entry. For
        // example, if the third entry lacks a key, two records arrive with false.
        ArrayList list = new ArrayList();
        try {
            JSONObject root = new JSONObject(response);
            ok = root.has("result") ? root.getString("result").equals("SUCCESS") : false;
            if (root.has("list")) {
                JSONArray jArray = root.getJSONArray("list");
                int size = jArray.length();
                for (int i = 0; i < size; ++i) {
                    // Each entry must carry notice_id, notice_readnum, notice_title,
                    // notice_content and notice_reg_date. One missing key throws, sets ok to false
                    // and stops the loop.
                    JSONObject item = jArray.getJSONObject(i);

                    HzRecord record = new HzRecord(api);
                    record.noticeId = item.getInt("notice_id");
                    record.readCount = item.getInt("notice_readnum");
                    record.title = item.getString("notice_title");
                    record.content = item.getString("notice_content");
                    record.date = item.getString("notice_reg_date");
                    list.add(record);
                }
            }
        } catch (JSONException e) {
            ok = false;
            e.printStackTrace();
        } catch (NullPointerException e) {
            ok = false;
            e.printStackTrace();
        }
        listener.onResult(ok, list);
    }

    final MiriMexServerApi api;
    final HzListener listener;

    GetNoticesHandler(MiriMexServerApi api, HzListener listener) {
        this.api = api;
        this.listener = listener;
    }
}
