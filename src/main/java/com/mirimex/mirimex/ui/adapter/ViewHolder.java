/*
 * Caches a notice row's root view and its number and title text views.
 */
package com.mirimex.mirimex.ui.adapter;

import android.view.View;
import android.widget.TextView;

public final class ViewHolder {
    public View itemView;
    public TextView noText;
    public TextView titleText;
}
