package com.mirimex.mirimex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: the manifest's launcher activity, with the manifest's application, against the
 * API stand-in. Prints each screen that opens: its activity and the texts it shows.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + ", API stand-in: "
                + System.getProperty("mirimex.host"));
        // Takes the launcher from the manifest instead of naming a class, so the walk starts
        // wherever the manifest points.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        while (activity != null) {
            System.out.println("screen: " + activity.getClass().getSimpleName() + " "
                    + texts(activity.getWindow().getDecorView()));
            Activity next = null;
            // Each screen gets up to 50 rounds of 100 ms looper time plus a 20 ms sleep: 5 s of
            // looper time and about 1 s of real time. After that the walk ends.
            for (int i = 0; i < 50 && next == null; i++) {
                idleFor(100);
                Thread.sleep(20);
                next = follow(activity);
            }
            // Null when no new screen opened, which ends the loop.
            activity = next;
        }
    }
}
