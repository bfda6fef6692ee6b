/*
 * Runs on the UI thread for one ad item and fills the slot that its location code picks: "1" is
 * the top image, "2" the left image and caption, and "3" the right image and caption. Any other
 * code is ignored. The image URL is the server base URL with the item's image path appended. The
 * remote image loader, rooted at the app's files directory, draws it, and a click listener on the
 * slot opens the item's link.
 */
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
        // Every branch needs the activity for the server URL and the cache path, so a detached
        // fragment stops here before any view is touched.
        if (parent.fragment.getActivity() == null) return; // the fragment was left before its ads were shown
        if (item.adLocation.equals("1")) {
            final String linkUrl = item.adLink;
            String url = MiriMexServerApi.getInstance(parent.fragment.getActivity()).getServerUrl() + item.adImage;
            RemoteImageLoader.getInstance(parent.fragment.getActivity().getFilesDir().getAbsolutePath()).displayImage(url, parent.fragment.topAdView);
            // A later item with the same location code replaces both this image and this listener,
            // so the last such item in the list wins.
            View.OnClickListener listener = new TopAdClickListener(this, linkUrl);
            parent.fragment.topAdView.setOnClickListener(listener);
        } else if (item.adLocation.equals("2")) {
            final String linkUrl = item.adLink;
            parent.fragment.leftAdText.setText(item.adTitle);
            String url = MiriMexServerApi.getInstance(parent.fragment.getActivity()).getServerUrl() + item.adImage;
            RemoteImageLoader.getInstance(parent.fragment.getActivity().getFilesDir().getAbsolutePath()).displayImage(url, parent.fragment.leftAdView);
            View.OnClickListener listener = new LeftAdClickListener(this, linkUrl);
            parent.fragment.leftAdView.setOnClickListener(listener);
        } else if (item.adLocation.equals("3")) {
            final String linkUrl = item.adLink;
            parent.fragment.rightAdText.setText(item.adTitle);
            String url = MiriMexServerApi.getInstance(parent.fragment.getActivity()).getServerUrl() + item.adImage;
            RemoteImageLoader.getInstance(parent.fragment.getActivity().getFilesDir().getAbsolutePath()).displayImage(url, parent.fragment.rightAdView);
            View.OnClickListener listener = new RightAdClickListener(this, linkUrl);
            parent.fragment.rightAdView.setOnClickListener(listener);
        }
    }
}
