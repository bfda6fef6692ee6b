package com.bellatia.libjee.utils;

import android.app.Application;

/**
 * The application base: keeps the running application for the library's utilities.
 */
public class PApplication extends Application {

    private static PApplication instance = null;

    public static PApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

}
