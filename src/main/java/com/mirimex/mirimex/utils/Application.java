package com.mirimex.mirimex.utils;

import android.app.Activity;
import android.content.Context;

import com.mirimex.mirimex.log.DebugLog;
import com.bellatia.libjee.utils.PApplication;

public class Application extends PApplication {

    public static Context getContext() {
        PApplication application = getInstance();
        return application != null ? application.getApplicationContext() : null;
    }

    // An ad was touched: the click itself is reported to the server by the caller
    public static void handleAdClick(Activity activity, String title) {
        DebugLog.logTagged("Application", "handleAdClick: " + activity.getClass().getSimpleName() + ", " + title);
    }
}
