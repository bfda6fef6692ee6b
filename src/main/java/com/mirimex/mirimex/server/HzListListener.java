/*
 * Receives the Hz list outcome. The list is null when the request or parsing failed.
 */
package com.mirimex.mirimex.server;

import java.util.ArrayList;

public interface HzListListener {
	public void onResult(boolean success, ArrayList<HzItem> hzList);
}
