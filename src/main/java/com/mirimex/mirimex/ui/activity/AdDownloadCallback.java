/*
 * Listener sent with each ad click request; it only holds the detail screen it was built for.
 */
package com.mirimex.mirimex.ui.activity;

import com.mirimex.mirimex.server.ClickAdListener;

final class AdDownloadCallback implements ClickAdListener {
    final DetailActivity detailActivity;

    AdDownloadCallback(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }
}
