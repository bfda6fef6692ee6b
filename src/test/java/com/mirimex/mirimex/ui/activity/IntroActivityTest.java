/*
 * Checks the launch path and hz loading. The manifest's launcher is IntroActivity under the app's
 * Application, and with no saved user it moves to sign-up. Loading the hz list a second time, when
 * it is already stored, still reports status 0.
 */
package com.mirimex.mirimex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.mirimex.mirimex.AppTest;
import com.mirimex.mirimex.server.MiriMexManager;
import com.mirimex.mirimex.utils.Application;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IntroActivityTest extends AppTest {

    @Test
    public void launcherOpensSignUpWithoutUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's application class must be the app's Application subclass.
        assertTrue(app instanceof Application);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());

        Activity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        idleFor(3000);
        assertTrue(intro.isFinishing());
        assertTrue(follow(intro) instanceof InitUserDataActivity);
    }

    @Test
    public void loadingTheListAlreadyStoredIsASuccess() throws Exception {
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        MiriMexManager manager = MiriMexManager.getInstance(RuntimeEnvironment.getApplication());
        // The second load runs after the first has stored the list, and both must report 0; the
        // list is a CopyOnWriteArrayList because the callback may run on another thread.
        manager.loadHzs(statuses::add);
        waitFor(() -> statuses.size() == 1);
        manager.loadHzs(statuses::add);
        waitFor(() -> statuses.size() == 2);
        assertEquals(Arrays.asList(0, 0), statuses);
    }
}
