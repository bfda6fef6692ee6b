package com.bellatia.libjee.utils.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mirimex.mirimex.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class RemoteImageLoaderTest extends AppTest {

    private static Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void secondDisplayComesFromTheCache() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getFilesDir();
        RemoteImageLoader loader = RemoteImageLoader.getInstance(cacheDir.getAbsolutePath());
        String url = "https://127.0.0.1:" + stub.port() + "/images/ad1.png";
        ImageView first = new ImageView(RuntimeEnvironment.getApplication());
        loader.displayImage(url, first);
        waitFor(() -> bitmap(first) != null);
        assertTrue(new File(cacheDir, String.valueOf(url.hashCode())).isFile());

        // from the memory cache at once, before any loader thread could answer
        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        loader.displayImage(url, second);
        assertNotNull(bitmap(second));
        assertSame(bitmap(first), bitmap(second));
    }
}
