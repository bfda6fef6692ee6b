/*
 * Bundles a URL with the ImageView it is for; displayImage queues it and LoaderThread takes it.
 */
package com.bellatia.libjee.utils.image;

import android.widget.ImageView;

public final class LoadRequest {

    final BaseImageLoader owner;

    /**
     * Lower values are loaded first, and each request starts at 0.
     */
    public int priority;
    public String url;
    public ImageView view;

    public LoadRequest(BaseImageLoader owner, String url, ImageView view) {
        this.owner = owner;
        priority = 0;
        this.url = url;
        this.view = view;
    }

}
