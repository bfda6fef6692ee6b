/*
 * Base class for the app tests. Before each test it starts a fresh local stub server on a free
 * port and points HTTPS connections at it. It clears the app's static singletons and sound flags,
 * and gives the media player shadow fixed media info. Subclasses then use helpers that save a
 * user, run the intro through to the main screen, pump the main looper until a condition holds,
 * start the activity the last one launched, and collect the texts on screen. The stub is stopped
 * after each test.
 */
package com.mirimex.mirimex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import stubs.MiriMexApiStub;

/**
 * Runs the app under Robolectric against the API stand-in on 127.0.0.1, with the app's singletons reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Reassigned for each test, so the users, data and ad clicks it holds never carry over from
     * one test to the next.
     */
    protected MiriMexApiStub stub;

    @Before
    public void startStub() throws Exception {
        // Port 0 lets the system pick a free port; DEFAULT_DATA is the data the stub starts with.
        stub = MiriMexApiStub.start(0, MiriMexApiStub.DEFAULT_DATA);
        // Publishes this test's stub address under mirimex.host, with the port chosen just above.
        System.setProperty("mirimex.host", "127.0.0.1:" + stub.port());
        HttpsURLConnection.setDefaultSSLSocketFactory(MiriMexApiStub.sslContext().getSocketFactory());
        // Statics outlive a single test in the same JVM; nulling these singletons and players
        // makes each test build new ones against its own stub and application.
        for (String name : new String[] { "server.MiriMexServerApi.instance", "server.MiriMexManager.instance",
                "db.DbHelper.instance", "service.SoundService.player", "service.SoundService.path",
                "service.SoundService.leftCheckPlayer", "service.SoundService.rightCheckPlayer" }) {
            setStatic("com.mirimex.mirimex." + name, null);
        }
        setStatic("com.bellatia.libjee.utils.image.RemoteImageLoader.instance", null);
        setStatic("com.mirimex.mirimex.service.SoundService.headsetPlugged", false);
        setStatic("com.mirimex.mirimex.service.SoundService.inCall", false);
        // Every media source reports a duration of 60000 ms and no preparation delay, so sound
        // playback can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /**
     * Splits the path at the last dot into a class name and a field name, so "com.x.Foo.bar" sets
     * the static field bar of com.x.Foo; setAccessible lets it reach private fields.
     */
    protected static void setStatic(String fieldPath, Object value) throws Exception {
        int i = fieldPath.lastIndexOf('.');
        Field field = Class.forName(fieldPath.substring(0, i)).getDeclaredField(fieldPath.substring(i + 1));
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Saves a user as sign-up does, joined at the stand-in. */
    protected int saveUser(String number, String sex, int year) {
        // Always uses id 7 and overwrites any stub user already stored under 7; commit writes the
        // preference before the method returns.
        stub.users.put(7, new String[] { number, sex, String.valueOf(year) });
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("user_id", 7).commit();
        return 7;
    }

    /** A saved user starts the app: the intro loads the hz list and opens the main screen. */
    protected com.mirimex.mirimex.ui.activity.MainActivity startMain() throws Exception {
        // Birth year is the current year minus 25.
        saveUser("01055556666", "M", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 25);
        Activity intro = Robolectric.buildActivity(com.mirimex.mirimex.ui.activity.IntroActivity.class).setup().get();
        // Advances the paused main looper's clock by 3 seconds, so tasks posted with delays up to
        // that long run before the wait begins.
        idleFor(3000);
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        return follow(intro);
    }

    /** Runs the main looper until the condition holds, letting the HTTP answers arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        // The 10-second limit is wall-clock time, because the answers come from real background
        // threads and not from the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks already queued on the main looper first, so results that background
            // threads posted are handled before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // A 20 ms pause between polls gives the background threads time to post their
                // results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null when the activity has started nothing, which lets callers such as the screen walk
        // in Start stop or retry.
        if (intent == null) return null;
        // The cast is unchecked; if the started activity is not of type T, the ClassCastException
        // is thrown at the caller's assignment.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts the view tree shows, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any ancestor is hidden or the view is detached; such a
        // subtree adds nothing.
        if (!view.isShown()) return out;
        // Walks depth-first in child order, adding a TextView's text before its children's texts
        // and skipping empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
