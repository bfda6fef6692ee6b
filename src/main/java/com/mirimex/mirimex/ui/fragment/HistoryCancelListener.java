/*
 * Cancel listener for a dialog on the history screen. It only logs the cancel and leaves the
 * fragment it holds untouched.
 */
package com.mirimex.mirimex.ui.fragment;

import android.content.DialogInterface;

import com.mirimex.mirimex.log.DebugLog;

final class HistoryCancelListener implements DialogInterface.OnCancelListener {
    final HistoryFragment fragment;

    HistoryCancelListener(HistoryFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        DebugLog.logTagged("HistoryFragment", "onCancel");
    }
}
