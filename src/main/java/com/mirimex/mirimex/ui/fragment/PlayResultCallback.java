/*
 * Receives the server's answer to a playback report and only writes the result and message to the
 * debug log under the fragment's tag.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.PlayHzListener;

final class PlayResultCallback implements PlayHzListener {
    final BeautyWayFragment fragment;

    PlayResultCallback(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean result, String msg) {
        DebugLog.logTagged("BeautyWayFragment", "onClickPlayHz: " + result + ", " + msg);
    }
}
