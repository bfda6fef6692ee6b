/*
 * Receives played Hz entries. PlayedHzsHandler passes a null list only on network failure or a
 * missing body.
 */
package com.mirimex.mirimex.server;

import java.util.ArrayList;

public interface PlayedHzsListener {
	public void onResult(boolean success, ArrayList<PlayedHz> playedHzList);
}
