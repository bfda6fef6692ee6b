/*
 * Opens DetailActivity on Sound rows written straight into the app database after the main screen
 * has started. The first test checks the titles, the ad images loaded from the stub, the ad click
 * the stub receives, the play and pause toggle of the stop button, and the OK button. The second
 * test checks that a row with a missing sound starts no playback.
 */
package com.mirimex.mirimex.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirimex.mirimex.AppTest;
import com.mirimex.mirimex.R;
import com.mirimex.mirimex.db.DbHelper;
import com.mirimex.mirimex.service.SoundService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailActivityTest extends AppTest {

    private static boolean hasBitmap(ImageView view) {
        // True only once the view holds a BitmapDrawable with a non-null bitmap, meaning the ad
        // image has been downloaded and set.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
    }

    @Test
    public void showsTheRowItsAdsAndReportsAdClicks() throws Exception {
        MainActivity main = startMain();
        String[] names = { "뷰티", "다이어트" };
        // Inserts rows with ids 0 and 1, server_hz_id 1 and 2, both using Sine_100Hz.mp3; the name
        // at position i is the title expected for index i.
        for (int i = 0; i < names.length; i++) {
            ContentValues row = new ContentValues();
            row.put("id", i);
            row.put("name", names[i]);
            row.put("sound_file_name", "Sine_100Hz.mp3");
            row.put("server_hz_id", i + 1);
            DbHelper.getInstance(main).getWritableDatabase().insert("Sound", null, row);
        }

        // The index extra 0 picks the first inserted row, whose name must appear both in the bar
        // title and in the content title.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(main, DetailActivity.class).putExtra("index", 0)).setup().get();
        assertEquals("뷰티", ((TextView) detail.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("뷰티", ((TextView) detail.findViewById(R.id.content_title_textview)).getText().toString());
        ImageView ad1 = (ImageView) detail.findViewById(R.id.ad1_imageview);
        ImageView ad2 = (ImageView) detail.findViewById(R.id.ad2_imageview);
        waitFor(() -> hasBitmap(ad1) && hasBitmap(ad2));

        ad1.performClick();
        waitFor(() -> stub.adClicks.size() == 1);
        // The stub records one click with two values: "7", the user id that saveUser stored, and
        // "4".
        assertArrayEquals(new String[] { "7", "4" }, stub.adClicks.get(0));

        // the stop button plays the row's sound, then pauses it
        ImageView stop = (ImageView) detail.findViewById(R.id.stop_button);
        // The first click starts the row's sound and swaps the icon to the stop drawable; the
        // second click pauses it and brings back the play drawable.
        stop.performClick();
        assertTrue(SoundService.isPlaying());
        assertEquals(R.drawable.d_icon_stop, shadowOf(stop.getDrawable()).getCreatedFromResId());
        stop.performClick();
        assertFalse(SoundService.isPlaying());
        assertEquals(R.drawable.d_icon_play, shadowOf(stop.getDrawable()).getCreatedFromResId());

        // The OK button finishes the detail screen; a PlayActivity built afterwards must still set
        // up without finishing.
        detail.findViewById(R.id.ok_btn_layout).performClick();
        assertTrue(detail.isFinishing());
        assertFalse(Robolectric.buildActivity(PlayActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aRowWhoseSoundIsMissingPlaysNothing() throws Exception {
        MainActivity main = startMain();
        ContentValues row = new ContentValues();
        row.put("id", 0);
        row.put("name", "다이어트");
        // This row names Sine_200Hz.mp3 instead of the file the first test plays; pressing the
        // stop button must leave SoundService not playing.
        row.put("sound_file_name", "Sine_200Hz.mp3");
        row.put("server_hz_id", 2);
        DbHelper.getInstance(main).getWritableDatabase().insert("Sound", null, row);

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(main, DetailActivity.class).putExtra("index", 0)).setup().get();
        detail.findViewById(R.id.stop_button).performClick();
        assertFalse(SoundService.isPlaying());
    }
}
