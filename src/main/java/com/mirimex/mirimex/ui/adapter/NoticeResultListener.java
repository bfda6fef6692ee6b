/*
 * Receives one page of notices from the request made by NoticeAdapter.loadNotices, appends it to
 * the adapter's list and count, and posts a refresh. On failure it only clears the loading flag,
 * so binding the last row again can retry.
 */
package com.mirimex.mirimex.ui.adapter;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.HzListener;
import com.mirimex.mirimex.server.HzRecord;

import java.util.ArrayList;

final class NoticeResultListener implements HzListener {
    final NoticeAdapter adapter;

    NoticeResultListener(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(boolean success, final ArrayList list) {
        if (success) {
            for(Object obj : list){
                HzRecord record = (HzRecord) obj;
                DebugLog.logTagged("NoticeAdapter", "n: " + record.noticeId + ", " + record.title + ", " + record.content);
            }

            int listSize = list.size();

            // Fewer than a full page of 10 means there are no more notices.
            if (listSize < 10) {
               adapter.isLastPage = true;
            }

            adapter.notices.addAll(list);
            adapter.count += listSize;

            DebugLog.logTagged("NoticeAdapter", "mCount: " + adapter.count + ", listSize: " + listSize);

            adapter.handler.post(new NoticeUpdateRunnable(this));
        }
        // Cleared after both success and failure so that a later request is allowed.
        adapter.isLoading = false;
    }
}
