/*
 * Loads one ad's image into the detail screen. The URL is the server base followed by the ad's
 * image path. The location code picks the view: D1 fills the first ad image and D2 the second. Any
 * other code shows nothing.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.server.AdItem;
import com.mirimex.mirimex.server.MiriMexServerApi;
import com.bellatia.libjee.utils.image.RemoteImageLoader;

final class AdPostRunnable implements Runnable {
    final AdItem adItem;
    final AdsCallback adsCallback;

    AdPostRunnable(AdsCallback adsCallback, AdItem adItem) {
        this.adsCallback = adsCallback;
        this.adItem = adItem;
    }

    @Override
    public final void run() {
        RemoteImageLoader loader = RemoteImageLoader.getInstance(adsCallback.detailActivity.getFilesDir().getAbsolutePath());
        String url = MiriMexServerApi.getServerUrl() + adItem.adImage;
        if (adItem.adLocation.equals("D1")) {
            loader.displayImage(url, adsCallback.detailActivity.ad1ImageView);
        } else if (adItem.adLocation.equals("D2")) {
            loader.displayImage(url, adsCallback.detailActivity.ad2ImageView);
        }
    }
}
