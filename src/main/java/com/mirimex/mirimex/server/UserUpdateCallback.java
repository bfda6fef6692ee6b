/*
 * Receives a single boolean telling whether a user update succeeded.
 */
package com.mirimex.mirimex.server;

public interface UserUpdateCallback {
    void onUserUpdated(boolean ok);
}
