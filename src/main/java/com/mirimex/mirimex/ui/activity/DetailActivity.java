/*
 * Detail screen for one sound. It reads an index from the intent, looks up that sound row, shows
 * its name and toggles playback of the row's file through the static SoundService calls. It also
 * requests category ads: AdsCallback stores them in ads, and AdPostRunnable fills the two ad image
 * views. Taps on those views report a click through clickAd. The handler field lets these
 * callbacks post back to this screen's thread.
 */
package com.mirimex.mirimex.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.db.SoundTable.SoundRow;
import com.mirimex.mirimex.prefs.Prefs;
import com.mirimex.mirimex.server.AdItem;
import com.mirimex.mirimex.server.MiriMexManager;
import com.mirimex.mirimex.server.MiriMexServerApi;
import com.mirimex.mirimex.service.SoundService;
import com.mirimex.mirimex.utils.Application;

import java.io.File;
import java.util.ArrayList;

public class DetailActivity extends Activity implements View.OnClickListener {
    
    private int index;

    TextView titleTextView;
    SeekBar seekBar;
    TextView durationTextView;
    TextView contentTitleTextView;
    TextView contentDateTextView;
    ImageButton stopButton;
    ImageButton homeButton;
    ImageView ad1ImageView;
    ImageView ad2ImageView;
    ViewGroup okButtonLayout;
    
    private SoundRow soundRow;
    private Uri soundUri;
    
    /**
     * Null until an ads reply succeeds; clickAd checks this before indexing.
     */
    ArrayList<AdItem> ads;
    
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        
        okButtonLayout = (ViewGroup) findViewById(R.id.ok_btn_layout);
        titleTextView = (TextView) findViewById(R.id.title_textview);
        durationTextView = (TextView) findViewById(R.id.duration_textview);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        contentTitleTextView = (TextView) findViewById(R.id.content_title_textview);
        contentDateTextView = (TextView) findViewById(R.id.content_date_textview);
        stopButton = (ImageButton) findViewById(R.id.stop_button);
        homeButton = (ImageButton) findViewById(R.id.home_button);
        ad1ImageView = (ImageView) findViewById(R.id.ad1_imageview);
        ad2ImageView = (ImageView) findViewById(R.id.ad2_imageview);
        
        okButtonLayout.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        ad1ImageView.setOnClickListener(this);
        ad2ImageView.setOnClickListener(this);
        
        // Defaults to 0 when the extra is absent, which also selects the first category below.
        index = getIntent().getIntExtra("index", 0);
        
        soundRow = MiriMexManager.getInstance(this).getSoundRow(index);
        titleTextView.setText(soundRow.name);
        contentTitleTextView.setText(soundRow.name);

        seekBar.setOnSeekBarChangeListener( new SeekBarListener(this));

        // Registered on each creation; onDestroy sets it back to null.
        SoundService.setCallback(new SoundPlayListener(this));

        String filePath = MiriMexManager.getSoundsPath(getApplicationContext()) + "/" + soundRow.soundFileName;
        soundUri = Uri.fromFile(new File(filePath));
        
        // The icon reflects the service state at creation, so opening the screen while a sound
        // plays shows stop.
        stopButton.setImageResource(SoundService.isPlaying() ? R.drawable.d_icon_stop : R.drawable.d_icon_play);
        
        // Indexes 0, 1 and 2 map to fixed category codes, and any other index asks for all.
        // Example: index 1 sends diet.
        String category = "all";
        if (index == 0) {
            category = "buti";
        }
        if (index == 1) {
            category = "diet";
        }
        if (index == 2) {
            category = "heal";
        }
        // The second argument is fixed to D, in line with the D1 and D2 location codes that
        // AdPostRunnable places.
        MiriMexServerApi.getInstance(getApplicationContext()).getAds(category, "D", new AdsCallback(this));
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            
        case R.id.ok_btn_layout:
            finish();
            break;
            
        case R.id.ad1_imageview:
            clickAd(0);
            break;
            
        case R.id.stop_button: {
            // In both branches the icon is swapped before the service call, so it shows the action
            // the next tap will take. Starting play calls play with the file path and then resume.
            if (SoundService.isPlaying()) {
                stopButton.setImageResource(R.drawable.d_icon_play);
                SoundService.pause();
            } else {
                stopButton.setImageResource(R.drawable.d_icon_stop);
                SoundService.play(soundUri.getPath());
                SoundService.resume();
            }
            break;
        }
            
        case R.id.home_button:
            finish();
            break;
            
        case R.id.ad2_imageview:
            clickAd(1);
            break;
        }
    }
    
    @Override
    protected void onDestroy() {
        SoundService.setCallback(null); // the service must not keep this screen
        super.onDestroy();
    }
    
    /**
     * Position 0 is the first ad and 1 the second. Example: with one ad stored, tapping the second
     * image does nothing, since size 1 is not above 1.
     */
    private void clickAd(int position) {
        // 광고 목록을 아직 받지 못했으면 무시.
        if (ads != null && ads.size() > position) {
            AdItem adItem = ads.get(position);
            // Reports the click with the stored user id and the ad's id, then hands the ad title
            // to Application.handleAdClick.
            MiriMexServerApi.getInstance(getApplicationContext()).clickAd(
                    Prefs.getUserId(getApplicationContext()), adItem.adId,
                    new AdDownloadCallback(this));
            Application.handleAdClick(this, ads.get(position).adTitle);
        }
    }
}
