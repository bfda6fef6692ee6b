/*
 * Callback that receives the record of a notice the user tapped.
 */
package com.mirimex.mirimex.ui.adapter;

import com.mirimex.mirimex.server.HzRecord;

public interface NoticeClickListener {
    public void onNoticeClick(final HzRecord record);
}
