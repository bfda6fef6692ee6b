/*
 * Shows the image for a URL in an ImageView, either from a memory cache measured in kilobytes or
 * through one background LoaderThread that calls the subclass's loadBitmap. On a cache miss it
 * drops the view's older pending requests, pushes a new one, wakes the thread (starting it if
 * needed) and shows the placeholder or a blank meanwhile. The view's tag keeps its latest URL, so
 * a late result for a view that has since been reused is not applied.
 */
package com.bellatia.libjee.utils.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.bellatia.libjee.utils.Logger;

public abstract class BaseImageLoader {
    private final String tag = "BaseImageLoader";

    protected LoaderThread loaderThread = new LoaderThread(this);
    /**
     * The Handler posts to the Looper of the thread that constructs the loader, and
     * ImageDisplayTask sets the views there.
     */
    protected Handler      handler      = new Handler();
    protected android.support.v4.util.LruCache memoryCache;
    protected int placeholderResId  = -1;
    protected int fadeDuration = 0;
    protected RequestQueue requestQueue   = new RequestQueue(this);

    protected BaseImageLoader(int maxCacheSize) {
        Logger.info(tag, "BaseImageLoader create cacheSize: " + maxCacheSize);
        loaderThread.setPriority(Thread.NORM_PRIORITY - 1);
        memoryCache = new BitmapCache(this, maxCacheSize);
    }

    protected final void enableFadeIn() {
        fadeDuration = 200;
    }

    protected final boolean hasPlaceholder() {
        return placeholderResId != -1;
    }

    protected final boolean isFadeEnabled() {
        return fadeDuration != 0;
    }

    public final void displayImage(String url, ImageView imageView) {
        if (url == null) {
            imageView.setImageBitmap(null);
            return;
        }
        imageView.setTag(url);
        Bitmap bitmap = (Bitmap) memoryCache.get(url);
        if (bitmap != null) {
            if (!bitmap.isRecycled())
                imageView.setImageBitmap(bitmap);
        } else {
            requestQueue.cancelLoad(imageView);
            LoadRequest loadRequest = new LoadRequest(this, url, imageView);
            // The push and notifyAll happen under the same lock the loader thread waits on, so no
            // wakeup is lost.
            synchronized (requestQueue.queue) {
                requestQueue.queue.push(loadRequest);
                requestQueue.queue.notifyAll();
            }
            // A Thread can be started only once, so the state is checked first.
            if (loaderThread.getState() == Thread.State.NEW)
                loaderThread.start();
            if (hasPlaceholder())
                imageView.setImageResource(placeholderResId);
            else
                imageView.setImageBitmap(bitmap);
        }
        return;
    }

    protected abstract Bitmap loadBitmap(String url);
}
