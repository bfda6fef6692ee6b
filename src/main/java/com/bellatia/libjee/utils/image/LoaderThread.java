/*
 * Runs the background loop that waits on the shared request stack, picks one request and calls the
 * owner's loadBitmap outside the lock. It caches any result and posts it to the owner's handler if
 * the view still carries that URL. The loop stops when it is interrupted while waiting, or when
 * the interrupt flag is seen after a pass.
 */
package com.bellatia.libjee.utils.image;

import android.graphics.Bitmap;

public final class LoaderThread extends Thread {

    final BaseImageLoader owner;

    protected LoaderThread(BaseImageLoader owner) {
        super();
        this.owner = owner;
    }

    public final void run() {
        try {
            while (true) {
                if (owner.requestQueue.queue.size() == 0) {
                    synchronized (owner.requestQueue.queue) {
                        if (owner.requestQueue.queue.size() == 0) // a request added since the check above has notified already
                            owner.requestQueue.queue.wait();
                    }
                } else {
                    LoadRequest loadRequest = null;
                    synchronized (owner.requestQueue.queue) {
                        int number = 10;
                        int i = 0;
                        int idx = 0;
                        int priority = -1;
                        // Scans at most indices 0 through 10, oldest first since push appends to
                        // the end. The shown request with the lowest priority value wins, and ties
                        // keep the earlier one. If none of them is shown, idx stays 0.
                        while (i < owner.requestQueue.queue.size() && i <= number) {
                            LoadRequest candidate = (LoadRequest) owner.requestQueue.queue
                                    .elementAt(i);
                            if (candidate.view.isShown()) {
                                if (priority == -1) {
                                    idx = i;
                                    priority = candidate.priority;
                                } else if (priority > candidate.priority) {
                                    idx = i;
                                    priority = candidate.priority;
                                }
                            }
                            i++;
                        }
                        loadRequest = (LoadRequest) owner.requestQueue.queue.remove(idx);
                    }
                    Bitmap bitmap = owner.loadBitmap(loadRequest.url);
                    if (bitmap != null) {
                        owner.memoryCache.put(loadRequest.url, bitmap);
                        String tag = (String) loadRequest.view.getTag();
                        // displayImage may have rebound the view to another URL in the meantime;
                        // in that case the bitmap stays cached but is not shown in this view.
                        if (tag.equals(loadRequest.url)) {
                            ImageDisplayTask imageDisplayTask = new ImageDisplayTask(owner,
                                bitmap, loadRequest.view);
                            owner.handler.post(imageDisplayTask);
                        }
                    }
                }
                // Thread.interrupted clears the flag as it checks it.
                if (Thread.interrupted()) {
                    break;
                }
            }
        } catch (InterruptedException e) {
            return;
        }
    }
}
