/*
 * Handles the HTTP response of the ad list request. It logs the response, parses the JSON body
 * into AdItem objects and passes the outcome to the AdsListener. Success needs a "result" field
 * equal to "SUCCESS", while the "list" array is parsed independently of that field.
 */
package com.mirimex.mirimex.server;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.HttpCallback;
import com.bellatia.libjee.utils.HttpNotifyType;

final class AdsResultHandler implements HttpCallback {
	// ========================================================================
	static final String _Tag = "MiriMexServerApi";
	
	// ========================================================================
	final MiriMexServerApi api;
	
    final AdsListener listener;
    
    // ========================================================================
    AdsResultHandler(MiriMexServerApi api, AdsListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onResult(HttpNotifyType type, int code, final String result) {
        DebugLog.logTagged(_Tag, "[getAds] onHttpPostResult code: " + type + ", extraCode: " + code + ", result: " + result);
        
        // With no listener the response is only logged.
        if (this.listener == null) return;
		// A network failure or missing body reports false with a null list. Parse failures, by
		// contrast, still send a list.
		if (type == HttpNotifyType.HttpNotifyCode_NetworkFail || result == null) {
			// 네트워크 실패시
			this.listener.onResult(false, null);
			return;
		}
		
		ArrayList<AdItem> adItemList = new ArrayList<AdItem>();
		
    	boolean success = false;
    	
		try {
			JSONObject jobj = new JSONObject(result);
			if (jobj.has("result") == true) {
				// Any other value, or a missing result field, leaves success false.
				success = jobj.getString("result").equals("SUCCESS");
			}
			
			if (jobj.has("list") == true) {
				JSONArray jarr_list = jobj.getJSONArray("list");
				int length = jarr_list.length();
				// Every entry must carry all eight keys. A missing or mistyped key throws
				// JSONException, which ends the loop and keeps only the items added before it.
				for (int index = 0; index < length; index++) {
					JSONObject jobj_list = jarr_list.getJSONObject(index);
					AdItem item = new AdItem(this.api);
					
					item.adId = jobj_list.getInt("ad_id");
					item.adRegDate = jobj_list.getString("ad_reg_date");
					item.adLink = jobj_list.getString("ad_link");
					item.adImage = jobj_list.getString("ad_image");
					item.adContent = jobj_list.getString("ad_content");
					item.adTitle = jobj_list.getString("ad_title");
					item.adType = jobj_list.getString("ad_type");
					item.adLocation = jobj_list.getString("ad_location");

					adItemList.add(item);
				}
			}
		} catch (JSONException e) {
			// Parse errors report false but still pass the partly filled list, so the listener
			// gets a non-null list on this path.
			success = false;
			e.printStackTrace();
		} catch (NullPointerException e) {
			success = false;
			e.printStackTrace();
		}
		
		this.listener.onResult(success, adItemList);
    }
}
