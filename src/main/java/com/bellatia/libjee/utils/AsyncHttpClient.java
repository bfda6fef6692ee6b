/*
 * Sends HTTP requests one at a time on a background thread and reports results to an HttpCallback.
 * startRequest waits until the previous HttpRequestTask has set threadDone and notified on
 * requestThread, then starts a new thread for the next task. The task reads connectTimeout,
 * readTimeout and statusCodeHeader from this client.
 */
package com.bellatia.libjee.utils;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public final class AsyncHttpClient {

    private final String logTag = "BDHttp";
    private final int bufferSize = 100 * 1024;
    private final int requestTimeout = 30 * 1000;
    /**
     * Connection and read timeouts in milliseconds (3 s and 15 s), applied by HttpRequestTask to
     * each connection.
     */
    final int connectTimeout = 3 * 1000;
    final int readTimeout = 15 * 1000;

    private boolean started = false;
    private boolean stopped = false;
    Thread requestThread = null;
    private Thread pendingThread = null;
    private Thread lastThread = null;
    boolean threadDone = true;
    private boolean canRetry = true;
    private boolean canCache = true;
    private boolean aborted = false;
    private boolean connected = false;

    String statusCodeHeader = "x-pet-statusCode";

    private ObjectList queue;
    private ObjectList pending;

    public AsyncHttpClient() {
        queue = new ObjectList();
        pending = new ObjectList();
    }

    /**
     * Always sends a POST; true means only that the worker thread started, and the outcome arrives
     * later through the callback on that thread.
     */
    public final boolean request(String url, Header[] headers, StringEntity entity,
            HttpCallback callback)
    {
        return startRequest(HttpMethod.POST, url, headers, entity, callback);
    }

    private boolean startRequest(int method, String url, Header[] headers, StringEntity entity,
            HttpCallback callback)
    {
        if (url == null || url.length() == 0)
            return false;

        Logger.info(logTag, "callMethod, url: " + url);

        if (requestThread != null && !threadDone) {
            // before creating the thread, previous thread must be finished
            synchronized(requestThread) {
                try {
                    Logger.info(logTag, "method: wait for finishing thread");
                    // The loop checks threadDone again after each wake-up, so the wait ends only
                    // once the previous task has set it.
                    while (!threadDone)
                        requestThread.wait();
                    Logger.info(logTag, "method: now you can start thread");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return false; // the previous request still runs: this one is not sent
                }
            }
        }

        requestThread = new Thread(new HttpRequestTask(this, callback, url, method, headers, entity));
        Logger.info(logTag, "start method thread");
        // threadDone is cleared before start so that a later call waits for this task to finish.
        threadDone = false;
        requestThread.start();

        return true;
    }

}
