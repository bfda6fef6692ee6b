/*
 * Handles the ad list reply for DetailActivity. On success it stores the list in the activity's
 * ads field, logs each ad and posts one AdPostRunnable per ad to the activity's handler. A failed
 * reply leaves ads as it was.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.AdItem;
import com.mirimex.mirimex.server.AdsListener;

import java.util.ArrayList;
import java.util.Iterator;

final class AdsCallback implements AdsListener {
    final DetailActivity detailActivity;

    AdsCallback(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onResult(boolean success, ArrayList<AdItem> ads) {
        if (success) {
            // clickAd reads this list by index, so the order the server sends decides which ad
            // each image tap reports.
            detailActivity.ads = ads;
            Iterator<AdItem> iterator = detailActivity.ads.iterator();
            while (iterator.hasNext()) {
                AdItem adItem = iterator.next();
                DebugLog.logTagged("DetailActivity", "onGetAds: " + adItem.adId + ", "
                        + adItem.adContent + ", " + adItem.adLocation + ", " + adItem.adImage + ", " + adItem.adTitle
                        + ", " + adItem.adRegDate);
                detailActivity.handler.post(new AdPostRunnable(this, adItem));
            }
        }
    }
}
