/*
 * Applies a downloaded list to MiriMexManager.hzs and reports to the optional StatusCallback:
 * status 0 on success, status 1 on failure.
 */
package com.mirimex.mirimex.server;

import java.util.ArrayList;

final class LoadHzsListener implements HzListListener {
    final MiriMexManager manager;
    final StatusCallback listener;

    LoadHzsListener(MiriMexManager manager, StatusCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean result, ArrayList hzs) {
        if (result) {
            if (manager.hzs == null) {
                manager.hzs = new ArrayList();
            } else {
                // The existing list is cleared and refilled rather than replaced, so callers
                // already holding the list from getHzs see the new items.
                manager.hzs.clear();
            }
            manager.hzs.addAll(hzs);
            if (listener != null) listener.onStatus(0);
        } else {
            if (listener != null) listener.onStatus(1);
        }
    }
}
