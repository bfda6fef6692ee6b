/*
 * Callback type that reports only whether an operation succeeded.
 */
package com.mirimex.mirimex.server;

public interface ResultListener {
    public void onResult(boolean success);
}
