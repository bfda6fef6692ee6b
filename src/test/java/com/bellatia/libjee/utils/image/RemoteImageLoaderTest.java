/*
 * Tests RemoteImageLoader against servers on the loopback address. A finished download must land
 * in the file cache and the memory cache. A download cut short must leave no cache file behind.
 */
package com.bellatia.libjee.utils.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mirimex.mirimex.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class RemoteImageLoaderTest extends AppTest {

    private static Bitmap bitmap(ImageView view) {
        // Returns null when the view shows nothing or a drawable that is not a BitmapDrawable, so
        // callers can poll until a bitmap appears.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void secondDisplayComesFromTheCache() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getFilesDir();
        // The instance was reset to null in AppTest's setup, so this call builds a loader whose
        // file cache is the application's files directory.
        RemoteImageLoader loader = RemoteImageLoader.getInstance(cacheDir.getAbsolutePath());
        String url = "https://127.0.0.1:" + stub.port() + "/images/ad1.png";
        ImageView first = new ImageView(RuntimeEnvironment.getApplication());
        loader.displayImage(url, first);
        waitFor(() -> bitmap(first) != null);
        // The file cache names each file with the decimal hashCode of its URL inside the cache
        // directory.
        assertTrue(new File(cacheDir, String.valueOf(url.hashCode())).isFile());

        // from the memory cache at once, before any loader thread could answer
        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        // No waitFor here: the bitmap must already be set when displayImage returns, and it must
        // be the same Bitmap object as the first view's.
        loader.displayImage(url, second);
        assertNotNull(bitmap(second));
        assertSame(bitmap(first), bitmap(second));
    }

    @Test
    public void aDownloadCutShortLeavesNothingInTheCache() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getFilesDir();
        RemoteImageLoader loader = RemoteImageLoader.getInstance(cacheDir.getAbsolutePath());
        // A backlog of 1 on the loopback address is enough, because this server answers only one
        // connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // an image server whose connection drops after the first bytes of the image
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads and discards the request line and headers, up to the blank line that
                    // ends them.
                    while (!request.readLine().isEmpty()) { }
                    // The chunked body announces a chunk of hex 3e8, that is 1000 bytes, but only
                    // six bytes follow before the try block closes the socket, so the body ends
                    // early.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3e8\r\n\u0089PNG\r\n".getBytes("ISO-8859-1"));
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }).start();
            // Plain http keeps the stub's SSL setup out of this connection.
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/images/cut.png";

            // loadBitmap runs on the test thread, so its null result can be checked at once; after
            // that, no file may exist under the URL's hash name.
            assertNull(loader.loadBitmap(url));
            assertFalse(new File(cacheDir, String.valueOf(url.hashCode())).exists());
        }
    }
}
