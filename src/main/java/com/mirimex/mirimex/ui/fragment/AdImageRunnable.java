package com.mirimex.mirimex.ui.fragment;

import android.view.View;

import com.mirimex.mirimex.server.AdItem;
import com.mirimex.mirimex.server.MiriMexServerApi;
import com.bellatia.libjee.utils.image.RemoteImageLoader;

final class AdImageRunnable implements Runnable {
    final AdListCallback parent;
    final AdItem item;

    AdImageRunnable(AdListCallback parent, AdItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void run() {
        if (item.position.equals("1")) {
            final String linkUrl = item.linkUrl;
            String url = MiriMexServerApi.getInstance(parent.fragment.h()).getServerUrl() + item.imagePath;
            RemoteImageLoader.getInstance(parent.fragment.h().getFilesDir().getAbsolutePath()).displayImage(url, parent.fragment.topAdView);
            View.OnClickListener listener = new TopAdClickListener(this, linkUrl);
            parent.fragment.topAdView.setOnClickListener(listener);
        } else if (item.position.equals("2")) {
            final String linkUrl = item.linkUrl;
            parent.fragment.leftAdText.setText(item.title);
            String url = MiriMexServerApi.getInstance(parent.fragment.h()).getServerUrl() + item.imagePath;
            RemoteImageLoader.getInstance(parent.fragment.h().getFilesDir().getAbsolutePath()).displayImage(url, parent.fragment.leftAdView);
            View.OnClickListener listener = new LeftAdClickListener(this, linkUrl);
            parent.fragment.leftAdView.setOnClickListener(listener);
        } else if (item.position.equals("3")) {
            final String linkUrl = item.linkUrl;
            parent.fragment.rightAdText.setText(item.title);
            String url = MiriMexServerApi.getInstance(parent.fragment.h()).getServerUrl() + item.imagePath;
            RemoteImageLoader.getInstance(parent.fragment.h().getFilesDir().getAbsolutePath()).displayImage(url, parent.fragment.rightAdView);
            View.OnClickListener listener = new RightAdClickListener(this, linkUrl);
            parent.fragment.rightAdView.setOnClickListener(listener);
        }
    }
}
