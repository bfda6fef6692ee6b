/*
 * Callback type for a success flag and a list of HzRecord entries.
 */
package com.mirimex.mirimex.server;

import java.util.ArrayList;

public interface HzListener {
	public void onResult(boolean success, ArrayList<HzRecord> notices);
}
