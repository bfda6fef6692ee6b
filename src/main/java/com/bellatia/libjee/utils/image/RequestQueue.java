/*
 * Holds pending LoadRequests in a Stack that displayImage and LoaderThread both lock on, and drops
 * a view's requests on demand.
 */
package com.bellatia.libjee.utils.image;

import android.widget.ImageView;

import java.util.Stack;

public final class RequestQueue {

    final BaseImageLoader owner;

    Stack queue;

    protected RequestQueue(BaseImageLoader owner) {
        this.owner = owner;
        queue = new Stack();
    }

    public final void cancelLoad(ImageView imageView) {
        synchronized (queue) {
            int i = 0;
            while (i < queue.size()) {
                LoadRequest loadRequest = (LoadRequest) queue.get(i);
                if (loadRequest.view == imageView) {
                    // Removal shifts later entries down, so i advances only when nothing was
                    // removed; for [v1, v1, v2], cancelling v1 removes index 0 twice.
                    queue.remove(i);
                } else {
                    i++;
                }
            }
        }
    }
}
