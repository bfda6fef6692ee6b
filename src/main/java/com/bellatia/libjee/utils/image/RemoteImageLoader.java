/*
 * Loads images from URLs for BaseImageLoader, keeping a copy of each download in a disk directory
 * under a name taken from the URL's hash code, and decoding from that copy. A single shared
 * instance is built on the first getInstance call, with fade-in on and a memory cache of one
 * seventh of the heap less the reserved memory. Later calls ignore their path argument.
 */
package com.bellatia.libjee.utils.image;

import android.graphics.Bitmap;

import com.bellatia.libjee.utils.BitmapLoader;
import com.bellatia.libjee.utils.CompatDisplayUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class RemoteImageLoader extends BaseImageLoader {

    private final String tag = "RemoteImageLoader";
    private static RemoteImageLoader instance = null;

    private File cacheDir;

    private RemoteImageLoader(String cacheDirPath, int maxCacheSize) {
        super(maxCacheSize);

        enableFadeIn();

        // cacheDir is set only when the path names an existing directory.
        if (cacheDirPath == null ? false : new File(cacheDirPath).isDirectory()) {
            cacheDir = new File(cacheDirPath);
        }
    }

    public static RemoteImageLoader getInstance(String cacheDirPath) {
        if (instance == null) {
            // 1/7의 사용가능한 메모리를 캐시용으로 사용한다
            float cacheRatio = 0.14285715f;
            // With a 64 MiB heap (67108864 bytes) and no reserved memory, this is 67108864 / 7 /
            // 1024 ≈ 9362, in the kilobyte unit that BitmapCache.sizeOf uses.
            int maxCacheSize = Math.round((cacheRatio * Runtime.getRuntime().maxMemory() -
                    CompatDisplayUtils.getReservedMemory()) / 1024);
            instance = new RemoteImageLoader(cacheDirPath, maxCacheSize);
        }
        return instance;
    }

    @Override
    protected final Bitmap loadBitmap(String url) {
        File cacheFile = new File(cacheDir, String.valueOf(url.hashCode()));
        String cacheFilePath = cacheDir + "/" + String.valueOf(url.hashCode());
        Bitmap bitmap = null;
        // A cached file that fails to decode falls through and is downloaded again over the old
        // copy.
        if (cacheFile.exists()) {
            bitmap = BitmapLoader.loadBitmap(cacheFilePath);
            if (bitmap != null)
                return bitmap;
        }
        try {
            try (InputStream is = new URL(url).openStream();
                    OutputStream os = new FileOutputStream(cacheFile)) {
                copyStream(is, os);
            }
            bitmap = BitmapLoader.loadBitmap(cacheFilePath);
            return bitmap;
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            cacheFile.delete(); // a part copy must not be taken for the image
            e.printStackTrace();
            return null;
        }
    }

    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 1024;
        byte[] bytes = new byte[buffer_size];
        while (true) {
            // Reads up to 1024 bytes per call until read returns -1 at the end of the stream.
            int count = is.read(bytes, 0, buffer_size);
            if (count == -1)
                return;
            os.write(bytes, 0, count);
        }
    }
}
