/*
 * Callback type for ad clicks. It declares no methods, so ClickAdHandler only checks it for null.
 */
package com.mirimex.mirimex.server;

public interface ClickAdListener {
}
