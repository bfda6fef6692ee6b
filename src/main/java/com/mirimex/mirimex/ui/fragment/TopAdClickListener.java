/*
 * Click handler for the top ad slot. It opens the ad link through a view intent started from the
 * fragment.
 */
package com.mirimex.mirimex.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TopAdClickListener implements View.OnClickListener {
    final AdImageRunnable parent;
    final String url;

    TopAdClickListener(AdImageRunnable parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        parent.parent.fragment.startActivity(intent);
    }
}
