/*
 * Runs on the adapter's handler and tells the list view that the notice data has changed after a
 * page was appended.
 */
package com.mirimex.mirimex.ui.adapter;

import com.mirimex.mirimex.log.DebugLog;

final class NoticeUpdateRunnable implements Runnable {
    final NoticeResultListener listener;

    NoticeUpdateRunnable(NoticeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        NoticeAdapter adapter = this.listener.adapter;
        DebugLog.logTagged("NoticeAdapter", "updateList");
        adapter.notifyDataSetChanged();
    }
}
