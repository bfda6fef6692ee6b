/*
 * Receives one int status; MiriMexManager passes 0 when refreshed, 1 when failed and 2 when
 * offline.
 */
package com.mirimex.mirimex.server;

public interface StatusCallback {
    void onStatus(int status);
}
