/*
 * Applies a loaded bitmap to its ImageView when run on the owner's handler thread, and can fade it
 * in.
 */
package com.bellatia.libjee.utils.image;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class ImageDisplayTask implements Runnable {

    final BaseImageLoader owner;

    Bitmap bitmap;
    ImageView imageView;

    public ImageDisplayTask(BaseImageLoader owner, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    public final void run() {
        // Without a bitmap, the view shows the placeholder if one is set, or is cleared otherwise.
        if (bitmap != null) {
            if (!bitmap.isRecycled())
                imageView.setImageBitmap(bitmap);
            // Fades from transparent to opaque over owner.fadeDuration milliseconds (200 once
            // fading is enabled), and only if the view is on screen.
            if (owner.isFadeEnabled() && imageView.isShown()) {
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(owner.fadeDuration);
                imageView.startAnimation(anim);
            }
        } else if (owner.hasPlaceholder())
            imageView.setImageResource(owner.placeholderResId);
        else
            imageView.setImageBitmap(null);
    }
}
