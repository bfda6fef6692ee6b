/*
 * Handles the HTTP response of an Hz play request. It parses result and message from the JSON body
 * and passes them to the PlayHzListener. A network failure, a missing body or a result other than
 * "SUCCESS" all report false. The message is an empty string unless the body carries one.
 */
package com.mirimex.mirimex.server;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.HttpCallback;
import com.bellatia.libjee.utils.HttpNotifyType;

final class PlayHzHandler implements HttpCallback {
	// ========================================================================
	static final String _Tag = "MiriMexServerApi";
	
	// ========================================================================
	final MiriMexServerApi api;
    final PlayHzListener listener;
    
    // ========================================================================
    PlayHzHandler(MiriMexServerApi api, PlayHzListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onResult(HttpNotifyType type, int code, final String result) {
        DebugLog.logTagged(_Tag, "[clickPlayHz] onHttpPostResult code: " + type + ", extraCode: " + code + ", result: " + result);
        
        if (this.listener == null) return;
		// Failures pass an empty string rather than null as the message.
		if (type == HttpNotifyType.HttpNotifyCode_NetworkFail || result == null) {
			// 네트워크 실패시
			this.listener.onResult(false, "");
			return;
		}
		
    	boolean success = false;
		String message = "";
		
		try {
			JSONObject jobj = new JSONObject(result);
			if (jobj.has("result") == true) {
				// Only the exact string "SUCCESS" counts, and a missing field keeps false.
				success = jobj.getString("result").equals("SUCCESS");
			}
			
			if (jobj.has("message") == true) {
				message = jobj.getString("message");
			}
			
			if (jobj.has("code") == true) {
				jobj.getInt("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		this.listener.onResult(success, message);
    }
}
