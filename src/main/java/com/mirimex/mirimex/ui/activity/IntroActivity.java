/*
 * Splash screen. onCreate shows the intro layout and, after 3000 ms, runs IntroLoadRunnable. The
 * static loadHzs starts a manager load that reports to IntroLoadCallback.
 */
package com.mirimex.mirimex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.server.MiriMexManager;

public class IntroActivity extends Activity {
    
    Handler handler = new Handler();

    private MiriMexManager dataManager;

    static void loadHzs(IntroActivity activity) {
        activity.getDataManager().loadHzs(new IntroLoadCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        
        // A new Handler bound to the creating thread delays the runnable by 3000 ms.
        new Handler().postDelayed(new IntroLoadRunnable(this), 3000);
    }
    
    /**
     * Fetches the manager singleton on first use and caches it.
     */
    final MiriMexManager getDataManager() {
        if (dataManager == null) {
            dataManager = MiriMexManager.getInstance(getApplicationContext());
        }
        return dataManager;
    }
}
