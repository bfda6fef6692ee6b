/*
 * Screen that only runs the base creation step and sets no layout or views.
 */
package com.mirimex.mirimex.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class PlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
