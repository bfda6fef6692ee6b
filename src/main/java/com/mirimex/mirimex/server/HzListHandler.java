/*
 * Handles the HTTP response of the Hz list request. It parses the body with
 * MiriMexServerApi.parseHzs, caches the raw JSON in shared preferences under hz_json when it
 * differs from the stored copy, and reports the list to the HzListListener. Prefs.getHzJson reads
 * that cache back.
 */
package com.mirimex.mirimex.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import com.mirimex.mirimex.prefs.Prefs;
import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.HttpCallback;
import com.bellatia.libjee.utils.HttpNotifyType;

final class HzListHandler implements HttpCallback {
	// ========================================================================
	static final String _Tag = "MiriMexServerApi";
	
	// ========================================================================
	final MiriMexServerApi api;
	
    final HzListListener listener;
    
    // ========================================================================
    HzListHandler(MiriMexServerApi api, HzListListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onResult(HttpNotifyType type, int code, final String result) {
        DebugLog.logTagged(_Tag, "[getHzs] onHttpPostResult code: " + type + ", extraCode: " + code + ", result: " + result);
        
        if (this.listener == null) return;
		// A network failure and a missing body both report false with a null list.
		if (type == HttpNotifyType.HttpNotifyCode_NetworkFail) {
			// 네트워크 실패시
			this.listener.onResult(false, null);
			return;
		}
		
		if (result == null) {
			this.listener.onResult(false, null);
			return;
		}
		
		ArrayList<HzItem> hzList = MiriMexServerApi.parseHzs(result);
    	// Only a body that parses is cached, so a response parseHzs rejects never replaces the
    	// stored JSON.
    	if (hzList != null) {
    		String storedJson = Prefs.getHzJson(this.api.context);
    		// The comparison is on the raw string, so any character difference, even whitespace,
    		// causes a rewrite.
    		if (storedJson == null || storedJson.equals(result) == false) {
    			// 한글자도 틀리면 갱신 시도한다.
    			Context context = this.api.context;
    			if (context != null) {
    				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    				editor.putString("hz_json", result);
    				// commit writes synchronously on the calling thread before the listener is
    				// told.
    				editor.commit();
    			}
    			
    			DebugLog.logTagged(_Tag, "getHzs, result and storedJson is different");
    		}
    	}
    	// Success means only that parseHzs returned a list, whether or not caching happened.
    	this.listener.onResult(hzList != null, hzList);
    }
}
