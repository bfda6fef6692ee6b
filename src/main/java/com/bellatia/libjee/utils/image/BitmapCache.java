/*
 * Memory cache for BaseImageLoader whose entries are weighed by bitmap size.
 */
package com.bellatia.libjee.utils.image;

import android.graphics.Bitmap;

final class BitmapCache extends android.support.v4.util.LruCache {

    final BaseImageLoader owner;

    BitmapCache(BaseImageLoader owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    // Size of a cached bitmap in kilobytes, never less than 1
    @Override
    protected final int sizeOf(Object key, Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // A 100x100 ARGB_8888 bitmap has 400 row bytes, giving 40000 / 1024 = 39 KB, while integer
        // division gives 0 for very small bitmaps.
        int ret = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        return ret == 0 ? 1 : ret;
    }
}
