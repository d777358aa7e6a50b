/*
 * An activity that shows a banner ad for one of several apps, chosen by the pkg extra. A static
 * locked flag stops a second instance from proceeding while one is active. onCreate moves the task
 * to the back and builds an AdConfig, falling back to a default when pkg is not listed. It then
 * starts the matching app's service with ad_running, and loads a banner only when the screen is on
 * and a network is connected. When ads cannot be received, a dialog offers to overwrite the system
 * hosts file, and clearHosts records the outcome in the adBlocking preference that AdShowRunnable
 * reads.
 */
package alnedex.inceptum.utilslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;

import java.io.FileOutputStream;

public class PopUpAds extends Activity {

	private final String TAG = "PopUpAds";
	com.google.android.gms.ads.AdView adView = null;
	boolean debug = true;	
	AdConfig adConfig;
	ViewGroup adContainer = null;
	WindowManager windowManager = null;
	Handler handler = null;
	long startTime = 0;
	public static boolean locked = false;
	int screenWidth;


	/**
	 * Drops the banner and shows a non-cancelable dialog whose Dismiss button starts disabled; a
	 * runnable receiving the dialog is posted 6000 ms later. hideRunnable then runs immediately.
	 * This needs handler, which onCreate creates only on the path that loads a banner. Any
	 * exception here is caught and printed.
	 */
	final void showAdsUnavailableDialog() {
				adView = null;
				
				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(getString(ResourceIds.app_name));
					builder.setMessage("It seems your device is not capable of receiving ads.\n\n"
							+ "You have agreed to support " + adConfig.getTitle() 
							+ " by allowing it to display pop-up ads once in a while."
							+ " Please make sure your device is able to receive ads or choose \"Reset hosts file\""
							+ " to remove the ad-blocking."
							)
							.setCancelable(false)
							.setPositiveButton("Reset hosts file", new PopUpDialogOkListener(this))
							.setNeutralButton("Dismiss", new PopUpDialogExitListener(this))              
							.setCancelable(false);
					AlertDialog alert = builder.create();	
					alert.show();
					alert.setOnCancelListener(new PopUpCancelListener(this));
					handler.postDelayed(new DialogEnableRunnable(this, alert), 6000);
					alert.getButton(AlertDialog.BUTTON_NEUTRAL).setClickable(false);
					alert.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(false);
					overridePendingTransition(0, 0);
					hideRunnable.run();
					overridePendingTransition(0,0);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			
	final void runHostsCheck() {
		// Because run() is called directly, the check executes synchronously on the calling
		// thread.
		new PopUpHostsCheckThread(this).run();		
	}

	final void clearHosts() {
		Log.e(TAG, "Clear hosts!");
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
		try {   
			a.a.a.d shell = a.a.a.d.a();
			FileOutputStream out;            
			// Writes a two-line hosts file, with IPv4 and IPv6 localhost entries, to private
			// storage. copyToSystem then places it at HOSTS_PATH using the object from
			// a.a.a.d.a(), and the private copy is deleted.
			out = openFileOutput("hosts", Context.MODE_PRIVATE);            
			out.write(("127.0.0.1 localhost" + LibraryConstants.LINE_BREAK + "::1 localhost").getBytes());  
			out.close();

			RootFileUtils.copyToSystem(getApplicationContext(), LibraryConstants.HOSTS_PATH, shell);
			deleteFile("hosts");            
			Log.e(TAG, "Hosts file cleared");    
			// Success stores adBlocking as false and any exception stores true. The finally block
			// finishes the activity in both cases.
			preferences.edit().putBoolean("adBlocking", false).commit();

		} catch (Exception e) { 
			Log.e(TAG, "Exception", e);   
			preferences.edit().putBoolean("adBlocking", true).commit();

		}
		finally {
			finish();
		}
	}

	


	final void clean() {
		Log.e(TAG, "clean()");
		// All removal steps share one try, so a failure such as a null container skips the rest.
		// The fields are still reset, locked is cleared, and the activity finishes.
		try {			
			adContainer.setVisibility(View.GONE);
			adContainer.removeAllViewsInLayout();
			windowManager.removeView(adContainer);		
		}
		catch (Exception  s) {
			s.printStackTrace();
		}

		adContainer = null;
		locked = false;
		windowManager = null;
		finish();
	}

	final boolean hasInternet() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE); 
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Returns false when there is no active network; otherwise it reports whether that network
		// is connected.
		if (netInfo != null) 
			return netInfo.isConnected();
		else
			return false;
	}

	Runnable showRunnable = new PopUpShowRunnable(this);
	Runnable hideRunnable = new PopUpHideRunnable(this);
	
	void loadBanner() {
		if (debug)
			Log.e(TAG, "adBanner()");
		// Schedules hideRunnable 100000 ms ahead before requesting the ad. It also records the
		// screen width in pixels and loads a BANNER-size ad with the config's unit id, with
		// PopUpAdListener receiving the callbacks.
		handler.postDelayed(hideRunnable, 100000);
		Display display = getWindowManager().getDefaultDisplay();				
		DisplayMetrics outMetrics = new DisplayMetrics ();							
		display.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adConfig.getAdUnitId());		
		adView.setAdListener(new PopUpAdListener(this));		
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
		.addTestDevice(com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR)			
		.addTestDevice("YOUR_TEST_DEVICE_ID")
		.build();
		adView.loadAd(adRequest);
	}


	@Override
	public void onBackPressed() {
		// Back moves the task to the background with no transition instead of finishing the
		// activity.
		if (debug) 
			Log.e(TAG, "onBackPressed");
		moveTaskToBack(true);
		overridePendingTransition(0,0);
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A start while locked finishes immediately. The lock is released by clean and by the
		// screen-off and no-network exits below.
		if (locked) {
			if (debug) 
				Log.w(TAG, "onCreate - locked");
			finish();
		}
		else {
			if (debug) 
				Log.w(TAG, "onCreate - not locked");
			locked = true;
			try {
				overridePendingTransition(0,0);
				moveTaskToBack(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}


			// The default config, used when pkg matches no case. Its null package name skips the
			// service start below.
			adConfig = new AdConfig("\"Pop-up Ads\"", "YOUR_BANNER_AD_UNIT_ID_POP_UP_ADS", null, null);
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				if (debug)
					Log.e(TAG, "no extras?");
			}
			else {					

				switch (extras.getString("pkg", null)) {
				case "alnedex.inceptum.smartphone3":	
					adConfig = new AdConfig("\"Smart Phone\"", "YOUR_BANNER_AD_UNIT_ID_SMART_PHONE", "alnedex.inceptum.smartphone3", ".SP_Service");
					break;
				case "alnedex.inceptum.smartscreen":
					adConfig = new AdConfig("\"Smart Screen\"", "YOUR_BANNER_AD_UNIT_ID_SMART_SCREEN", "alnedex.inceptum.smartscreen", ".SS_Service");
					break;
				case "alnedex.inceptum.motion":
					adConfig = new AdConfig("\"Motion Actions\"","YOUR_BANNER_AD_UNIT_ID_MOTION", "alnedex.inceptum.motion", ".MA_Service");
					break;
				case "alnedex.inceptum.proximity":
					adConfig = new AdConfig("\"Proximity Actions\"", "YOUR_BANNER_AD_UNIT_ID_PROXIMITY", "alnedex.inceptum.proximity", ".PA_Service");
					break;
				} 
			}		 

			if (adConfig.getPackageName() != null)  {					
				// The service is started before the screen check, so the app's service receives
				// ad_running even when this activity then exits.
				Intent intentService = new Intent();
				// The component name is the package plus its suffix, for example
				// alnedex.inceptum.motion.MA_Service.
				intentService.setComponent(new ComponentName(adConfig.getPackageName(), adConfig.getPackageName() + adConfig.getServiceSuffix()));
				intentService.putExtra("ad_running", true);
				startService(intentService);
			}

			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			boolean screenOn = pm.isScreenOn();
			if (!screenOn) {
				if (debug)
					Log.e(TAG, "Screen is OFF, exiting");
				locked = false;
				finish();
			}
			else if (adView != null) {
				if (debug)
					Log.e(TAG, "admob not null - finish");

				finish();
			}						
			else if (hasInternet()) {
				// The handler is created only here, just before loadBanner and its delayed post.
				handler = new Handler();
				loadBanner();
			}
			else {
				if (debug)
					Log.e(TAG, "PopUpAds, no internet onCreate - finishing.");
				locked = false;
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		Log.e(TAG, "onDestroy()");
		super.onDestroy();
	}
}
