/*
 * Drives AsyncHttpClient against the local stub server and collects each callback answer in a
 * queue, so the test thread can wait for answers one at a time. The first test sends a success, a
 * refused connection, another success, a 404 and an offline request through one client. Each
 * answer must arrive, and a failure must not hold up the request after it. The second test has a
 * callback send the next request through the same client that invoked it.
 */
package com.bellatia.libjee.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.mirimex.mirimex.AppTest;

import org.apache.http.Header;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class AsyncHttpClientTest extends AppTest {

    /**
     * Holds up to 10 answers; add throws IllegalStateException once it is full, which a test with
     * more than 10 unread answers would hit.
     */
    private final BlockingQueue<Object[]> answers = new ArrayBlockingQueue<>(10);
    /**
     * Each answer is stored as the array [type, code, result], which is how the tests index it: 0
     * for the notify type, 1 for the code, 2 for the body.
     */
    private final HttpCallback callback = (type, code, result) -> answers.add(new Object[] { type, code, result });

    private void request(AsyncHttpClient client, String url) throws Exception {
        request(client, url, callback);
    }

    private void request(AsyncHttpClient client, String url, HttpCallback callback) throws Exception {
        // Every request posts the same form body, startIndex=0 and pageCount=1; the boolean that
        // request returns must be true, meaning the client took the request.
        assertTrue(client.request(url, new Header[0],
                new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("startIndex", "0"),
                        new BasicNameValuePair("pageCount", "1"))), callback));
    }

    private Object[] answer() throws InterruptedException {
        // Waits at most 10 seconds; a null from poll means nothing arrived in time and becomes a
        // test failure instead of a hang.
        Object[] answer = answers.poll(10, TimeUnit.SECONDS);
        if (answer == null) throw new AssertionError("no answer");
        return answer;
    }

    @Test
    public void answersReachTheCallbackAndFailuresLetTheNextRequestGo() throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        String api = "https://127.0.0.1:" + stub.port() + "/api/notice/select.do";
        request(client, api);
        Object[] ok = answer();
        assertEquals(HttpNotifyType.HttpNotifyCode_Success, ok[0]);
        assertEquals(200, ok[1]);
        assertTrue(((String) ok[2]).contains("\"notice_title\":\"공지 1\""));

        int closed;
        // Binding port 0 gets a free port from the system; the socket is closed at once, so a
        // connection to that port is expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        request(client, "https://127.0.0.1:" + closed + "/api/notice/select.do");
        assertEquals(HttpNotifyType.HttpNotifyCode_NetworkFail, answer()[0]);
        // Sent right after the refused connection, this success shows that the failed request did
        // not block the client.
        request(client, api);
        assertEquals(HttpNotifyType.HttpNotifyCode_Success, answer()[0]);

        // An unknown path on the stub; the HTTP status 404 comes back as the answer's code.
        request(client, "https://127.0.0.1:" + stub.port() + "/api/no/such.do");
        assertEquals(404, answer()[1]);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline; the client must then answer
        // NetworkFail with code 1004 instead of a server answer.
        shadowOf(cm).setActiveNetworkInfo(null);
        request(client, api);
        Object[] offline = answer();
        assertEquals(HttpNotifyType.HttpNotifyCode_NetworkFail, offline[0]);
        assertEquals(1004, offline[1]);
    }

    @Test
    public void aCallbackSendsItsNextRequestThroughTheSameClient() throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        String api = "https://127.0.0.1:" + stub.port() + "/api/notice/select.do";
        // This callback records its own answer, then sends a second request from inside the
        // callback, so two Success answers must arrive in turn.
        request(client, api, (type, code, result) -> {
            callback.onResult(type, code, result);
            try {
                request(client, api);
            } catch (Exception e) {
                // The lambda cannot throw the checked exception that request declares, so it is
                // rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });
        assertEquals(HttpNotifyType.HttpNotifyCode_Success, answer()[0]);
        assertEquals(HttpNotifyType.HttpNotifyCode_Success, answer()[0]);
    }
}
