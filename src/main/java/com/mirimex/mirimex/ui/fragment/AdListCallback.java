/*
 * Receives the ad list for the fragment, stores it on the fragment and posts one AdImageRunnable
 * per item to the activity, so the ad views are set on the UI thread.
 */
package com.mirimex.mirimex.ui.fragment;

import android.app.Activity;

import com.mirimex.mirimex.server.AdItem;
import com.mirimex.mirimex.server.AdsListener;

import java.util.ArrayList;

final class AdListCallback implements AdsListener {
    final BeautyWayFragment fragment;

    AdListCallback(BeautyWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean result, ArrayList list) {
        // A failed request returns early and keeps the previous list and ad images.
        if (!result) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) return; // the fragment was left before the answer came
        fragment.adList = list;
        
        for (AdItem item : (ArrayList<AdItem>) fragment.adList) {
            activity.runOnUiThread(new AdImageRunnable(this, item));
        }
    }
}
