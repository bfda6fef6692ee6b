/*
 * Receives the play request's success flag and the server message, which is empty when none was
 * sent.
 */
package com.mirimex.mirimex.server;

public interface PlayHzListener {
	public void onResult(boolean success, String message);
}
