/*
 * While alive, the service keeps a microphone recorder writing to /dev/null so ServiceHandler can
 * sample its amplitude, and it listens for headset plugging. It also exposes static controls over
 * a shared MediaPlayer. Nearly all of its state is static and shared with ServiceHandler and
 * OriginHeadsetReceiver. onCreate marks the service running and starts the 1001 polling loop.
 * onDestroy clears running, so that loop ends at its next tick, and then releases the recorder and
 * the receiver.
 */
package com.mirimex.mirimex.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;

import com.mirimex.mirimex.log.DebugLog;

import java.io.IOException;

public class SoundOriginService extends Service {

	private final IBinder binder;
	static SoundOriginService instance;
	
	static String state;
	static Handler handler;
	static boolean running;
	
	static final String TAG_LOG = "SoundService";
	static MediaPlayer player;

	static boolean progressRunning;
	private OriginHeadsetReceiver headsetReceiver;
	
	static long updateInterval = 100;
	/**
	 * Milliseconds of playback allowed after startTime before ServiceHandler pauses and rewinds.
	 * At 0, the first tick while playing triggers it.
	 */
	static long playLimit = 0;
	static long elapsed = 0;
	static long startTime;
	
	static boolean headsetPlugged;
	static MediaRecorder recorder = null;
	static double amplitudeEma = 0;
	private static int counter = 0;
	
	
	static {
		// The handler is created once, when the class loads. Every instance therefore shares it
		// and its queued messages.
		handler = new ServiceHandler();
	}
	
	public SoundOriginService() {
		super();
		binder = new OriginBinder(this);
	}


	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		state = "Created";
		running = true;
        handler.sendEmptyMessage(1001);
		
		headsetReceiver = new OriginHeadsetReceiver(this);
	    registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
		
		if(recorder == null) {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// The audio itself is discarded. The recorder is read only through getMaxAmplitude in
			// ServiceHandler.
			recorder.setOutputFile("/dev/null"); 
			try {
				recorder.prepare();
				recorder.start();   
			}
			catch(IllegalStateException e) {
				e.printStackTrace();
				// On failure the recorder is released and set to null, so later amplitude samples
				// count as 0.
				recorder.release();
				recorder = null;
			}
			catch(IOException e) {
				e.printStackTrace();
				recorder.release();
				recorder = null;
			}
			amplitudeEma = 0;
		}
	}


	@Override
	public IBinder onBind(Intent intent) {
		DebugLog.logTagged(TAG_LOG, "onBind");
		state = "Binded";
		return binder;
	}
	
	@Override
	public void onDestroy() {
		DebugLog.logTagged(TAG_LOG, "onDestroy");
		if(recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
		running = false;
		unregisterReceiver(headsetReceiver);
		super.onDestroy();
	}
	
	public static void pausePlayer() {
		if(player != null && player.isPlaying()) {
			player.pause();
			elapsed = System.currentTimeMillis() - startTime;
		}
	}
	
	public static boolean isPlayerPlaying() {
		boolean result = false;
		if(player != null) result = player.isPlaying();
		return result;
	}

}
