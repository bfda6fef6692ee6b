/*
 * Click handler for a notice row. It captures the row's position and record when the row is bound,
 * logs the position, and passes the record to the adapter's listener.
 */
package com.mirimex.mirimex.ui.adapter;

import android.view.View;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.HzRecord;

final class NoticeItemClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final int position;
    final HzRecord record;

    NoticeItemClickListener(
        NoticeAdapter adapter,
        int position,
        HzRecord record) {
        this.adapter = adapter;
        this.position = position;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        DebugLog.logTagged("NoticeAdapter", "touch item: " + this.position);
        // The listener is read at click time, so one set after binding still receives the tap, and
        // nothing happens if none is set.
        if (this.adapter.listener != null) {
            this.adapter.listener.onNoticeClick(this.record);
        }
    }
}
