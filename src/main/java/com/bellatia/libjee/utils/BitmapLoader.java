/*
 * Decodes an image file into a Bitmap. It first reads only the size to pick a sample size, then
 * tries the decode up to five times, halving resolution after each OutOfMemoryError. Returns null
 * for a null path, a non-file, or when every try fails.
 */
package com.bellatia.libjee.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class BitmapLoader {

    public static Bitmap loadBitmap(String path) {
        if (path == null || !(new File(path)).isFile())
            return null;

        final BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);
        option.inJustDecodeBounds = false;
        option.inPurgeable = true;
        // The sample size is the height divided by 2048, rounded up: a 5000 px tall image gives
        // ceil(2.44) = 3.
        if (option.outHeight > 2048)
            option.inSampleSize = (int) Math.ceil((float) option.outHeight / 2048);
        else
            option.inSampleSize = 1;

        Bitmap bitmap = null;
        for (int i = 0; i < 5; i++) {
            try {
                bitmap = BitmapFactory.decodeFile(path, option);
                if (bitmap != null)
                    break;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                if (e instanceof OutOfMemoryError) {
                    // Doubling the sample size asks for half the width and height on the next try;
                    // other errors and exceptions retry with unchanged options.
                    option.inSampleSize = option.inSampleSize * 2;
                    Logger.warn("BDImage", "retry to decodeFile inSampleSize=" + option.inSampleSize);
                } else {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

}
