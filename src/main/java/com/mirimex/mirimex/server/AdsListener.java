/*
 * Callback for the ad request outcome. The list is null when the network failed or the body was
 * missing.
 */
package com.mirimex.mirimex.server;

import java.util.ArrayList;

public interface AdsListener {
	public void onResult(boolean success, ArrayList<AdItem> adItemList);
}
