/*
 * Receives a request's outcome, status code and body, called on the worker thread.
 */
package com.bellatia.libjee.utils;

public interface HttpCallback {
    public void onResult(HttpNotifyType type, int statusCode, String result);
}
