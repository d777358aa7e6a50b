/*
 * The interstitial service starts this activity with the show_ad action just before it shows the
 * ad. With that action, the activity finishes itself without animation on both resume and pause,
 * clearing the static showing flag. The remaining fields, reset and the two runnables support a
 * shake-check loop that PopUpShakeLoopRunnable reposts through adCheckTask.
 */
package alnedex.inceptum.utilslib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

public class InterstitialAdPopUp extends Activity {

	private final String TAG = "InterstitialAdPopUp";
	private boolean debug = true;	
	private final long displayDelayMillis = 5000;
	private final int iconSize = 360;
	int counter = 0;

	WindowManager windowManager = null;
	Handler handler = null;
	com.google.android.gms.ads.InterstitialAd ad;
	WindowManager.LayoutParams  layoutParams;
	ViewGroup adContainer;
	ImageView adIcon;
	boolean vibrated = false;
	String action;
	
	Runnable vibrateTask =  new PopUpVibrateRunnable(this);	
	Runnable adCheckTask = new PopUpShakeLoopRunnable(this);


	/**
	 * Because this flag is static, all instances share it. reset, onPause and onResume set it to
	 * false.
	 */
	public static boolean showing = false;

	
	/**
	 * Cancels the pending shake check and drops the ad references. It uses handler, so that field
	 * must be set before reset runs.
	 */
	final void reset() {
		handler.removeCallbacks(adCheckTask);
		ad = null;
		layoutParams = null;
		adIcon = null;
		adContainer = null;
		showing = false;
	}
	
	/**
	 * Back moves the task to the background with no transition instead of finishing the activity.
	 */
	@Override
	public void onBackPressed() {
		if (debug) 
			Log.e(TAG, "onBackPressed");
		moveTaskToBack(true);
		overridePendingTransition(0,0);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		action = getIntent().getAction();
	}

	@Override
	protected void onDestroy() {
		Log.e(TAG, "onDestroy()");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only an activity whose action contains show_ad finishes on pause. Any other instance
		// stays.
		if (action != null && action.contains("show_ad")) {
			Log.e("onPause", "ok");
			try {
				overridePendingTransition(0,0);
				showing = false;
				finish();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
		// With show_ad, the activity finishes on its first resume, so it is on screen only
		// briefly.
		if (action != null && action.contains("show_ad")) {

			Log.e("onResume", "ok");
			overridePendingTransition(0,0);
			showing = false;
			finish();
		}
	}
}
