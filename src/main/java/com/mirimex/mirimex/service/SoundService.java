/*
 * Static methods prepare and control a looping MediaPlayer for a sound file, plus two non-looping
 * players for left and right check tones, all kept in static fields. onCreate records the instance
 * and registers HeadsetReceiver and PhoneCallListener, which write headsetPlugged and inCall back
 * into this class. onDestroy removes both registrations. A file must be loaded with play before
 * resume can start it, and stop releases the player and forgets the path.
 */
package com.mirimex.mirimex.service;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.MiriMexManager;
import com.mirimex.mirimex.utils.Application;

import java.io.FileInputStream;
import java.io.IOException;

public class SoundService extends Service {
	
	private static final String TAG_LOG = "SoundService";
	
	private final IBinder binder;
	private static SoundService instance;
	
	private static String state;
	private static boolean running;
	
	private static MediaPlayer player;
	private static MediaPlayer leftCheckPlayer;
	private static MediaPlayer rightCheckPlayer;
	private static String path;
	static boolean headsetPlugged;
	private HeadsetReceiver headsetReceiver;
	private PhoneCallListener phoneListener;
	private static MediaRecorder recorder = null;
	private static double amplitude = 0;
	static boolean inCall = false;

	
	private static int counter = 0;
	
	private static ProgressDialog progressDialog = null;
	
	private static PlaybackListener callback;
	
	public SoundService(){
		super();
		binder = new SoundBinder(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		state = "Created";
		running = true;
		
		headsetReceiver = new HeadsetReceiver(this);
	    registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
	    
	    phoneListener = new PhoneCallListener(this);
	    TelephonyManager telephonyManager = (TelephonyManager) this
	      .getSystemService(Context.TELEPHONY_SERVICE);
	    telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_SERVICE_STATE);
	    // Call-state events reach PhoneCallListener, which sets and clears inCall.
	    telephonyManager.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		DebugLog.logTagged(TAG_LOG, "onBind");
		state = "Binded";
		return binder;
	}
	
	@Override
	public void onDestroy() {
		stopRecorder();
		running = false;

		// Both registrations made in onCreate are undone here: first the receiver, then call-state
		// updates through LISTEN_NONE.
		unregisterReceiver(headsetReceiver);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
	
    /*
     *  prepare the check tones and the sound file
     * 
     */
	public static void play(String _path) {
		// Each check-tone player is created only on the first call. Later calls reuse it as it is,
		// even if loading it threw.
		String leftPath = MiriMexManager.getSoundsPath(Application.getContext()) + "/Check_L.wav";
		if(leftCheckPlayer == null) {
			leftCheckPlayer = new MediaPlayer();
			
			FileInputStream fis = null;
			try {
				// Only the descriptor is handed to MediaPlayer, and prepare runs synchronously.
				// The finally block then closes the stream on every path.
				fis = new FileInputStream(leftPath);
				leftCheckPlayer.setDataSource(fis.getFD());
				leftCheckPlayer.setLooping(false); // make sure that we don't loop
				leftCheckPlayer.setOnPreparedListener(new LeftCheckPreparedListener());
				leftCheckPlayer.prepare(); // prepare sync the MediaPlayer
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				if(fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		String rightPath = MiriMexManager.getSoundsPath(Application.getContext()) + "/Check_R.wav";
		if(rightCheckPlayer == null) {
			rightCheckPlayer = new MediaPlayer();
			
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(rightPath);
				rightCheckPlayer.setDataSource(fis.getFD());
				rightCheckPlayer.setLooping(false); // make sure that we don't loop
				rightCheckPlayer.setOnPreparedListener(new RightCheckPreparedListener());
				rightCheckPlayer.prepare(); // prepare sync the MediaPlayer
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				if(fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		DebugLog.logValue("path =" + _path);
		path = _path;
		// A null path leaves only the check tones prepared and does not touch the main player.
		if(path != null) {
			// An existing player is stopped and released first, so every non-null path loads the
			// file anew, even when it is the same file.
			if(player != null) stop();
			path = _path; // stop() clears the stored path
			if(player == null) {
				player = new MediaPlayer();
				
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(path);
					player.setDataSource(fis.getFD());
					// The main sound repeats until it is paused or stopped, unlike the check
					// tones.
					player.setLooping(true);
					player.setOnPreparedListener(new SoundPreparedListener());
					player.prepare(); // prepare sync the MediaPlayer
				} catch(Exception e) {
					e.printStackTrace();
					// On failure the partly built player is released and set to null. isPlaying
					// then reports false, and resume retries play with the path kept above.
					player.release();
					player = null;
				} finally {
					if(fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	/**
	 * With no player, resume reloads from path first. If path is null or loading fails, nothing
	 * starts.
	 */
	public static void resume() {
		if(player == null) {
			play(path);
		}
		if(player != null && !isPlaying()) player.start(); // no player when there is no sound to play
	}
	
	public static void pause() {
		stopRecorder();
		if(player != null && player.isPlaying()) {
			player.pause();
		}
	}
	
	public static void stop() {
		stopRecorder();
		if(player != null) {
			// Stop, then release, frees the player. Setting player and path to null means a later
			// resume starts nothing until play is called again.
			player.stop();
			player.release();
			player = null;
			path = null;
		}
	}
	
	public static boolean isPlaying() {
		boolean result = false;
		if(player != null) result = player.isPlaying();
		else result = false;
		return result;
	}
	
	/**
	 * Only the static flags change here; the service itself is not stopped.
	 */
	public static void markDestroyed() {
		state = "Destroyed";
		running = false;
	}
	
	public static void stopRecorder() {
		// The null check makes repeated calls after a release do nothing.
		if(recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
	}

	public static boolean isHeadsetPlugged() {
		return headsetPlugged;
	}
	
	public static boolean isInCall() {
		return inCall;
	}
	
	public static int getVolume(Context context) {
	    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public static int getMaxVolume(Context context) {
	    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	    return am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	/**
	 * FLAG_PLAY_SOUND asks the system to play a feedback sound on change. The volume is an index
	 * on the music stream, whose upper bound getMaxVolume returns.
	 */
	public static void setVolume(Context context, int volume) {
	    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	    am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
	}

	/**
	 * Stores the listener in a static field, replacing any earlier one.
	 */
	public static void setCallback(PlaybackListener callback) {
		SoundService.callback = callback;
	}

}
