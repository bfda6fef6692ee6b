package com.mirimex.mirimex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirimex.mirimex.AppTest;
import com.mirimex.mirimex.R;
import com.mirimex.mirimex.server.AdItem;
import com.mirimex.mirimex.service.SoundService;
import com.mirimex.mirimex.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class BeautyWayFragmentTest extends AppTest {

    private MainActivity main;
    private AudioManager audio;
    private TextView playButton;

    /** The main screen with SoundService running, as the system starts it, and the headset as given. */
    private void startPlayer(boolean headset) throws Exception {
        main = startMain();
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(SoundService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SoundService.class, service).create();
        main.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", headset ? 1 : 0));
        idleFor(100);
        audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        playButton = (TextView) main.findViewById(R.id.play_button_TextView);
    }

    private static android.graphics.Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private String progressText() {
        return ((TextView) main.findViewById(R.id.duration_textview)).getText().toString();
    }

    @Test
    public void playAndPauseReportThePlay() throws Exception {
        startPlayer(true);
        playButton.performClick();
        assertTrue(SoundService.isPlaying());
        assertEquals(main.getString(R.string.beautyway_playing_beauty), playButton.getText().toString());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        waitFor(() -> !progressText().startsWith("00:00 "));
        assertTrue(progressText().endsWith(" / 30:00"));
        int frame = shadowOf(((ImageView) main.findViewById(R.id.equalizer_imageview)).getDrawable()).getCreatedFromResId();
        assertTrue(main.getResources().getResourceEntryName(frame).startsWith("hertzapp04b_000"));

        playButton.performClick();
        assertFalse(SoundService.isPlaying());
        assertEquals(main.getString(R.string.beautyway_play_beauty), playButton.getText().toString());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        waitFor(() -> stub.plays.size() == 1);
        assertEquals("1", stub.plays.get(0)[0]);
        assertEquals("7", stub.plays.get(0)[2]);
    }

    @Test
    public void unpluggedHeadsetPlaysNothing() throws Exception {
        startPlayer(false);
        playButton.performClick();

        assertEquals(main.getString(R.string.msg_hzdevice_not_connect), ShadowToast.getTextOfLatestToast());
        assertFalse(SoundService.isPlaying());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void endOfChosenTimeStopsAndReports() throws Exception {
        startPlayer(true);
        main.findViewById(R.id.save_button).performClick();
        AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(60, times.getListView().getAdapter().getCount());
        shadowOf(times).clickOnItem(0);
        times.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals("1", ((TextView) main.findViewById(R.id.play_time_TextView)).getText().toString());

        SeekBar seekBar = (SeekBar) main.findViewById(R.id.seekbar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 59800, true);
        assertEquals("00:59 / 01:00", progressText());
        playButton.performClick();
        waitFor(() -> !SoundService.isPlaying());

        assertEquals(main.getString(R.string.msg_beautyway_complate), ShadowToast.getTextOfLatestToast());
        assertEquals("00:00 / 01:00", progressText());
        waitFor(() -> stub.plays.size() == 1);
    }

    @Test
    public void answersForAFragmentThatWasLeftAreDropped() throws Exception {
        BeautyWayFragment left = new BeautyWayFragment();
        new UserInfoCallback(left).onUserFetched(true, "01055556666", "F", 1990);
        AdItem ad = new AdItem(null);
        ad.adLocation = "1";
        new AdListCallback(left).onResult(true, new ArrayList<>(Arrays.asList(ad)));

        // the ads come while the screen is shown, and the user leaves before they are drawn
        startMain();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BeautyWayFragment shown = (BeautyWayFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(BeautyWayFragment.class.getName());
        Thread answer = new Thread(() -> new AdListCallback(shown).onResult(true, new ArrayList<>(Arrays.asList(ad))));
        answer.start();
        answer.join();
        controller.pause().stop().destroy();
        idleFor(100);
    }

    @Test
    public void adsFillTheirViewsAndOpenTheirLinks() throws Exception {
        startPlayer(true);
        ImageView top = (ImageView) main.findViewById(R.id.topAd_ImageView);
        ImageView left = (ImageView) main.findViewById(R.id.leftAd_ImageView);
        waitFor(() -> bitmap(top) != null && bitmap(left) != null);
        assertEquals("왼쪽 광고", ((TextView) main.findViewById(R.id.leftAd_TextView)).getText().toString());
        assertEquals("오른쪽 광고", ((TextView) main.findViewById(R.id.rightAd_TextView)).getText().toString());

        top.performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/ads/1", link.getDataString());

        main.findViewById(R.id.tab1_layout).performClick();
        assertEquals(null, bitmap(top));
        waitFor(() -> bitmap(top) != null);
    }
}
