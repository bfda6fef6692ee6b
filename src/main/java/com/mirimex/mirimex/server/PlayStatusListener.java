/*
 * Callback type carrying a success flag, a server message, a numeric code and a user id.
 */
package com.mirimex.mirimex.server;

public interface PlayStatusListener {
    public void onResult(boolean success, String message, int code, int userId);
}
