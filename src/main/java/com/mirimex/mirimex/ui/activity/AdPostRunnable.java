package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.server.AdItem;

final class AdPostRunnable implements Runnable {
    final AdItem adItem;
    final AdsCallback adsCallback;

    AdPostRunnable(AdsCallback adsCallback, AdItem adItem) {
        this.adsCallback = adsCallback;
        this.adItem = adItem;
    }

    @Override
    public final void run() {
        if (adItem.slot.equals("D1")) {
        } else if (adItem.slot.equals("D2")) {
        }
    }
}
