/*
 * Screen that plays one chosen sound item for a timed session, moves a progress bar and an
 * equalizer animation, and shows ads aimed at the user's age and gender. onCreateView binds the
 * views, starts the sound and starts a background PlayLoopRunnable that wakes every 100 ms. The
 * play button toggles the shared playing flag, and the loop then posts ticks that advance progress
 * until it reaches duration. Fields are package-private because the helper runnables and listeners
 * here read and write them from both the loop thread and the UI thread.
 */
package com.mirimex.mirimex.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.prefs.Prefs;
import com.mirimex.mirimex.server.MiriMexManager;
import com.mirimex.mirimex.server.MiriMexServerApi;
import com.mirimex.mirimex.server.HzItem;
import com.mirimex.mirimex.service.SoundService;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 뷰티 플레이
 */
public class BeautyWayFragment extends BaseFragment implements View.OnClickListener {
    
    private Activity activity = null;
    public final void setActivity(Activity a) {
        activity = a;
    }
    
    private RelativeLayout root;
    RelativeLayout playLayout;
    private SeekBar seekBar;
    private TextView nameText;
    private TextView durationText;
    TextView playTimeText;
    TextView playButtonText;
    ImageView equalizerImage;
    View dimBgView = null;
    ImageView topAdView;
    ImageView leftAdView;
    ImageView rightAdView;
    TextView leftAdText;
    TextView rightAdText;
    
    /**
     * Current frame of the 30-frame equalizer animation, advanced by PlaybackTickRunnable and
     * wrapped back to 0.
     */
    int imageIndex;
    
    /**
     * Must be set through setPlayItem before onCreateView runs, because that method reads its
     * audio file name to build the sound path.
     */
    private HzItem playItem;
    public final void setPlayItem(HzItem item) {
    	playItem = item;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beautyway, null);
        
        // find controls
        root = (RelativeLayout) view.findViewById(R.id.beautyway_RelativeLayout);
        playLayout = (RelativeLayout) view.findViewById(R.id.play_RelativeLayout);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        nameText = (TextView) view.findViewById(R.id.name_textview);
        durationText = (TextView) view.findViewById(R.id.duration_textview);
        playTimeText = (TextView) view.findViewById(R.id.play_time_TextView);
        playButtonText = (TextView) view.findViewById(R.id.play_button_TextView);
        equalizerImage = (ImageView) view.findViewById(R.id.equalizer_imageview);
        dimBgView = view.findViewById(R.id.dim_bg_view);
        topAdView = (ImageView) view.findViewById(R.id.topAd_ImageView);
        leftAdView = (ImageView) view.findViewById(R.id.leftAd_ImageView);
        rightAdView = (ImageView) view.findViewById(R.id.rightAd_ImageView);
        leftAdText = (TextView) view.findViewById(R.id.leftAd_TextView);
        rightAdText = (TextView) view.findViewById(R.id.rightAd_TextView);
        
        seekBar.setOnSeekBarChangeListener(new BeautyWaySeekListener(this));
        // Matches the 30-minute default given to duration and selectedMinutes.
        playTimeText.setText("30");
        
        // listeners
        view.findViewById(R.id.save_button).setOnClickListener(this);

        // work
        nameText.setText("");
        playButtonText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beautyplay_button_play, 0, 0);
        playButtonText.setText(getString(R.string.beautyway_play_beauty));
        playButtonText.setOnClickListener(this);
        
        // Default session of 30 minutes in milliseconds, 30 × 60 × 1000 = 1,800,000. Progress is
        // counted in the same unit.
        duration = 30 * 60 * 1000;
        progress = 0;
    
        // load sound
        String filePath = MiriMexManager.getSoundsPath(getActivity().getApplicationContext()) + "/" + playItem.audio;
        // Progress and the equalizer stay idle after this until the play button sets playing
        // through PlayStartRunnable.
        SoundService.play(filePath);
        
        (new Thread(new PlayLoopRunnable(this))).start();
        
        // First step of the ad chain: the user lookup leads to UserInfoUiRunnable, which requests
        // ads, and then one AdImageRunnable runs per ad item.
        fetchUserInfo();
        
        return view;
    }
    
    @Override
	public final void onResume() {
    	updateProgress(progress, duration);
		super.onResume();
	}
    
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        // The loop thread sees this on its next 100 ms wake-up and exits.
        running = false;
        
        // unload sound
        SoundService.stop();
        SoundService.stopRecorder();
    }
    
    /**
     * System volume saved before playback forces the maximum. It is put back on pause, when a call
     * or unplugged headset stops play, and when a session ends.
     */
    int volume = 0;
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
	        case R.id.play_button_TextView: {
	    		if (SoundService.isPlaying()) {// 일시정지버튼
			        // Restores the volume saved at start, then pauses and reports the play to the
			        // server.
			        SoundService.setVolume(getActivity(), volume);
	    			// change text
	    			playButtonText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.beautyplay_button_play, 0, 0);
	    			playButtonText.setText(getString(R.string.beautyway_play_beauty));
	    			SoundService.pause();
	    			playing = false;
	    			playLayout.setBackgroundColor(Color.TRANSPARENT);
	    			reportPlayback();
	    		} else {
	    			Runnable startPlayRunnable = new PlayStartRunnable(this);
	    	        // The user's volume is saved first so that each early exit below can put it
	    	        // back.
	    	        volume = SoundService.getVolume(getActivity());
	                SoundService.setVolume(getActivity(), SoundService.getMaxVolume(getActivity()));
	    			if(!SoundService.isHeadsetPlugged()) {
	    				Toast.makeText(getActivity(), getString(R.string.msg_hzdevice_not_connect), Toast.LENGTH_SHORT).show();
	    				SoundService.setVolume(getActivity(), volume);
	    			} else {
	    				// If the volume reads below maximum right after being set to maximum, the
	    				// raise did not take effect, so playback is refused.
	    				if(SoundService.getVolume(getActivity()) < SoundService.getMaxVolume(getActivity())) {
	    					Toast.makeText(getActivity(), getString(R.string.msg_volume_not_maximum), Toast.LENGTH_SHORT).show();
	    					SoundService.setVolume(getActivity(), volume);
	    				} else {
	    	    			startPlayRunnable.run();
	    				}
	    			}
	    		}
	    		break;
	        }
	        
            case R.id.save_button:
            	ArrayList<String> mins = new ArrayList<String>();
            	// Items "1" to "60"; list index i−1 stands for i minutes.
            	for (int i = 1; i <= 60; i++) {
            		mins.add(String.valueOf(i));
            	}
            	String[] items = mins.toArray(new String[mins.size()]);
            	
            	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            	// Preselects the current duration: 1,800,000 / 60 / 1000 − 1 = 29, which is the
            	// "30" item. Picking an item only updates selectedMinutes; duration changes only
            	// on save.
            	final Dialog dialog = builder
            			.setTitle(getString(R.string.beauty_time_setting))
            			.setSingleChoiceItems(items, duration / 60 / 1000 - 1, new TimeChoiceListener(this))
            			.setPositiveButton(getString(R.string.popup_save), new TimeSaveListener(this))
            			.setNegativeButton(getString(R.string.popup_cancel), new CancelClickListener(this))
            			.create();
            	dialog.show();
            	// 500 dp in pixels, e.g. at 320 dpi, 320 / 160 × 500 = 1000 px.
            	int dialogHeight = (int)(getActivity().getResources().getDisplayMetrics().densityDpi / 160f * 500);
            	dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, dialogHeight);
            	
            	break;
        }
    }

    @Override
    public final boolean allowsBackPress() {
        return false;
    }
    
    /**
     * Set by the loop thread when it starts and cleared in onDestroy; once it is false the loop
     * ends.
     */
    boolean running;
    /**
     * Written from both the UI thread and the loop thread; the loop advances time only while this
     * is true.
     */
    boolean playing;
    
    /** The selected play time in minutes. */
    int selectedMinutes = 30;
    
    /** The progress. */
    int progress;
    
    /** The duration. */
    int duration;
    
    String gender = "M";
    int age = 20;
    
    /**
     * Sets the bar's range and position in milliseconds and shows both as mm:ss. For example,
     * progress 95,500 becomes 95 s, then 1 min 35 s, shown as "01:35"; duration 1,800,000 shows as
     * "30:00".
     */
    void updateProgress(int progress, int duration) {
        seekBar.setMax(duration);
        seekBar.setProgress(progress);
        
        int progressMinsecs = progress / 1000;
        int progressMins = progressMinsecs / 60;
        progressMinsecs -= progressMins * 60;
        
        String progressStr = String.format("%02d:%02d", progressMins, progressMinsecs);
        
        int durationMinsecs = duration / 1000;
        int durationMins = durationMinsecs / 60;
        durationMinsecs -= durationMins * 60;
        String durationStr = String.format("%02d:%02d", durationMins, durationMinsecs);
        
        durationText.setText(progressStr + " / " + durationStr);
    }

    /**
     * Reads a static int field by name from the given class by reflection, such as a drawable name
     * on R.drawable. A missing or inaccessible field becomes a RuntimeException that names the
     * field and the class.
     */
    public static int getResourceId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            throw new RuntimeException("No resource ID found for: " + variableName + " / " + c, e);
        }
    }

    /**
     * Tells the server that this user played this item; PlayResultCallback only logs the answer.
     */
    final void reportPlayback() {
    	int userId = Prefs.getUserId(getActivity());
        MiriMexServerApi.getInstance(getActivity()).clickPlayHz(userId, playItem.hzId, new PlayResultCallback(this));
    }
    
    /**
     * Raw list from the last successful ad request, holding AdItem objects.
     */
    ArrayList adList;
    
    private void fetchUserInfo() {
    	MiriMexServerApi.getInstance(getActivity()).getUser(Prefs.getUserId(getActivity()), new UserInfoCallback(this));
    }

	/**
	 * Blanks the three ad images and reruns the user lookup, which leads to a new ad request and
	 * redraws the ads.
	 */
	public final void resetAds() {
		topAdView.setImageBitmap(null);
		leftAdView.setImageBitmap(null);
		rightAdView.setImageBitmap(null);
		fetchUserInfo();
	}

}
