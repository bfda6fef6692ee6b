/*
 * Handles the HTTP response listing played Hz entries. It parses the JSON list into PlayedHz
 * objects and reports them with a success flag to the PlayedHzsListener. Success needs result
 * equal to "SUCCESS", but the list array is read whether or not result succeeded.
 */
package com.mirimex.mirimex.server;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.HttpCallback;
import com.bellatia.libjee.utils.HttpNotifyType;

final class PlayedHzsHandler implements HttpCallback {
	// ========================================================================
	static final String _Tag = "MiriMexServerApi";
	
	// ========================================================================
	final MiriMexServerApi api;
	
    final PlayedHzsListener listener;
    
    // ========================================================================
    PlayedHzsHandler(MiriMexServerApi api, PlayedHzsListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onResult(HttpNotifyType type, int code, final String result) {
        DebugLog.logTagged(_Tag, "[getPlayedHzs] onHttpPostResult code: " + type + ", extraCode: " + code + ", result: " + result);
        
        if (this.listener == null) return;
		// A network failure or missing body gives false and a null list. Every other path sends a
		// list.
		if (type == HttpNotifyType.HttpNotifyCode_NetworkFail || result == null) {
			// 네트워크 실패시
			this.listener.onResult(false, null);
			return;
		}
		
		ArrayList<PlayedHz> playedHzList = new ArrayList<PlayedHz>();
		
    	boolean success = false;
    	
		try {
			JSONObject jobj = new JSONObject(result);
			if (jobj.has("result") == true) {
				success = jobj.getString("result").equals("SUCCESS");
			}
			
			if (jobj.has("list") == true) {
				JSONArray jarr_list = jobj.getJSONArray("list");
				int length = jarr_list.length();
				// Each entry needs hz_id, play_id, user_id and play_reg_date. A missing or
				// mistyped key throws and ends the loop, so later entries are dropped.
				for (int index = 0; index < length; index++) {
					JSONObject jobj_list = jarr_list.getJSONObject(index);
					PlayedHz item = new PlayedHz(this.api);
					
					item.hzId = jobj_list.getInt("hz_id");
					item.playId = jobj_list.getInt("play_id");
					item.userId = jobj_list.getInt("user_id");
					// The date stays as the server's text and is not parsed.
					item.playRegDate = jobj_list.getString("play_reg_date");
					
					playedHzList.add(item);
				}
			}
		} catch (JSONException e) {
			// Errors force false yet still pass the entries parsed before the failure. For
			// example, if the third of five entries is bad, two items are sent.
			success = false;
			e.printStackTrace();
		} catch (NullPointerException e) {
			success = false;
			e.printStackTrace();
		}
		
		this.listener.onResult(success, playedHzList);
    }
}
