/*
 * Receives each view clicked in NaviBarView except the menu button.
 */
package com.mirimex.mirimex.ui.view;

import android.view.View;

public interface OnMenuClickListener {
    public void onMenuClick(View view);
}
