/*
 * Performs one HTTP request for AsyncHttpClient on its worker thread. It checks connectivity,
 * opens an HttpURLConnection with the client's timeouts and headers, sends a GET or a POST body,
 * reads the body of a 200 or 201 reply, and reports through the callback. Before each report it
 * sets client.threadDone and notifies on client.requestThread, which releases a startRequest call
 * waiting to send the next request. The status passed on comes from the client's status header
 * when that holds a nonzero number, and otherwise from the HTTP reply.
 */
package com.bellatia.libjee.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.entity.StringEntity;

final class HttpRequestTask implements Runnable {
    private final String logTag = "BDHttp";

    final AsyncHttpClient client;
    final HttpCallback callback;
    final String url;
    final int method;
    final Header[] headers;
    final StringEntity entity;

    HttpRequestTask(AsyncHttpClient client, HttpCallback callback, String url, int method, Header[] headers, StringEntity entity) {
        this.client = client;
        this.callback = callback;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.entity = entity;
    }

    @Override
    public final void run() {
        Logger.info(logTag, "begin method thread");

        PApplication application = PApplication.getInstance();
        // A null application skips this check; with no network the request is not sent, and it
        // reports NetworkFail with status 1004.
        if (application != null && !NetworkUtils.isNetworkConnected(application)) {
            // Setting threadDone and notifying under the lock that startRequest waits on lets a
            // pending request go ahead.
            synchronized(client.requestThread) {
                client.threadDone = true;
                client.requestThread.notify();
                Logger.info(logTag, "end method thread: network is not connected");
            }
            if (callback != null) {
                callback.onResult(HttpNotifyType.HttpNotifyCode_NetworkFail, 1004, null);
            }
            return;
        }

        int statusCode = -1;
        HttpURLConnection conn = null;
        URL u = null;
        try {
            u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(client.connectTimeout);
            conn.setReadTimeout(client.readTimeout);
            String methodStr = "POST";
            // GET and DOWNLOAD map to GET; every other method code is sent as POST.
            if (method == HttpMethod.GET || method == HttpMethod.DOWNLOAD)
                methodStr = "GET";
            conn.setRequestMethod(methodStr);

            if (headers != null) {
                for (Header h : headers) {
                    conn.setRequestProperty(h.getName(), h.getValue());
                }
            }
        } catch (MalformedURLException e) {
            // Setup errors are only printed; if no connection was opened, conn stays null, and its
            // first use below throws into the last catch, which reports NetworkFail with status 0.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // A method code outside GET, DOWNLOAD, POST and UPLOAD sends nothing and leaves
            // statusCode at -1, which the check below reports as NetworkFail.
            if (method == HttpMethod.GET || method == HttpMethod.DOWNLOAD) {
                statusCode = conn.getResponseCode();
            } else if (method == HttpMethod.POST || method == HttpMethod.UPLOAD) {
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();

                // A null entity throws here and ends in the last catch as NetworkFail with status
                // 0.
                entity.writeTo(os);

                os.flush();
                os.close();

                statusCode = conn.getResponseCode();
            }

            String headerVal = conn.getHeaderField(client.statusCodeHeader);
            // Example: a 200 reply whose header holds "35" reports 35; an absent, empty,
            // unparsable or "0" header reports 200.
            int realStatusCode = 0;
            if (headerVal != null && headerVal.length() > 0) {
                try {
                    realStatusCode = Integer.parseInt(headerVal);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
            if (realStatusCode == 0)
                realStatusCode = statusCode;

            // Only 200 and 201 count as success; any other status reports NetworkFail with the
            // derived status and no body.
            if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_CREATED) {
                synchronized(client.requestThread) {
                    client.threadDone = true;
                    client.requestThread.notify();
                    Logger.info(logTag, "end method thread");
                }
                if (conn != null)
                    conn.disconnect();
                if (callback != null) {
                    callback.onResult(HttpNotifyType.HttpNotifyCode_NetworkFail, realStatusCode, null);
                }

                return;
            }

            synchronized(client.requestThread) {
                // If threadDone is already true here, the request is treated as stopped: it only
                // notifies, disconnects and reports Cancel, without reading the body.
                if (client.threadDone) {
                    client.requestThread.notify();
                    Logger.info(logTag, "end method thread [user stop 1]");
                    if (conn != null)
                        conn.disconnect();
                    if (callback != null) {
                        callback.onResult(HttpNotifyType.HttpNotifyCode_Cancel, realStatusCode, null);
                    }
                    return;
                }
            }

            String data = null;
            if (statusCode == HttpURLConnection.HTTP_OK ||
                    statusCode == HttpURLConnection.HTTP_CREATED) {
                char[] buffer = new char[4096];
                int count;
                StringBuffer sb = new StringBuffer();
                // The body is decoded with the platform default charset in 4096-char chunks; an
                // empty body gives "" and still reports Success.
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((count = br.read(buffer)) != -1) {
                    sb.append(buffer, 0, count);
                }

                data = sb.toString();
            }

            if (conn != null)
                conn.disconnect();

            // the thread ends before the callback, which may send its next request through this client
            synchronized(client.requestThread) {
                client.threadDone = true;
                client.requestThread.notify();
                Logger.info(logTag, "end method thread");
            }

            if (data != null) {
                if (callback != null)
                    callback.onResult(HttpNotifyType.HttpNotifyCode_Success, realStatusCode, data);
            } else {
                if (callback != null)
                    callback.onResult(HttpNotifyType.HttpNotifyCode_FileNotFound, realStatusCode, data);
            }
        } catch (ClientProtocolException e) {
            // Each failure path below disconnects, frees the client through endThread, then
            // reports NetworkFail with status 0; the four catches differ only in the type they
            // match.
            if (conn != null)
                conn.disconnect();
            endThread();
            if (callback != null)
                callback.onResult(HttpNotifyType.HttpNotifyCode_NetworkFail, 0, null);
            e.printStackTrace();
        } catch (IOException e) {
            if (conn != null)
                conn.disconnect();
            endThread();
            if (callback != null)
                callback.onResult(HttpNotifyType.HttpNotifyCode_NetworkFail, 0, null);
            e.printStackTrace();
        } catch (IllegalStateException e) {
            if (conn != null)
                conn.disconnect();
            endThread();
            if (callback != null)
                callback.onResult(HttpNotifyType.HttpNotifyCode_NetworkFail, 0, null);
            e.printStackTrace();
        } catch (Exception e) {
            if (conn != null)
                conn.disconnect();
            endThread();
            if (callback != null)
                callback.onResult(HttpNotifyType.HttpNotifyCode_NetworkFail, 0, null);
            e.printStackTrace();
        }
    }

    // a failed request ends its thread too, so that the next request can go out
    private void endThread() {
        synchronized(client.requestThread) {
            client.threadDone = true;
            client.requestThread.notify();
            Logger.info(logTag, "end method thread: request failed");
        }
    }

}
