/*
 * A service that, when first started with extras, picks an interstitial ad unit by the caller's
 * pkg extra and loads the ad. It also inflates a draggable floating icon overlay. A later start
 * whose action contains show_ad saves the current time as "stamp" and, if the ad is loaded,
 * launches InterstitialAdPopUp and shows the ad after removing the overlay. The static locked flag
 * allows that configuration only once, until onDestroy clears it. addAdView attaches the overlay
 * and posts a foreground notification whose tap sends show_ad back to this service; it also
 * schedules the shake loop.
 */
package alnedex.inceptum.utilslib;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

@SuppressLint("ClickableViewAccessibility")
public class InterstitialAdService extends Service {

	/**
	 * The delay between attaching the overlay and the first shake-loop run.
	 */
	private final long displayDelayMillis = 5000;
	private final int iconSize = 360;	
	/**
	 * Because this flag is static, it outlives instances. It is set when extras configure the
	 * service and is cleared only in onDestroy.
	 */
	public static boolean locked = false;
	String TAG = "InterstitialAdService";

	
	private int iconResource;
	private String adUnitId;
	WindowManager windowManager = null;
	Handler handler = null;
	int counter = 0;
	com.google.android.gms.ads.InterstitialAd ad;
	WindowManager.LayoutParams  layoutParams;
	ViewGroup adContainer;
	ImageView adIcon;
	boolean debug = true;
	boolean dragEnabled = false;


	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	
	Runnable vibrateRunnable = new VibrateRunnable(this);
		
	final void showForegroundNotification() {
		//Create pendingIntent and wire it to the notification
		long when = System.currentTimeMillis();

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

		String app = getString(ResourceIds.app_name);
		final String text = "Please support the app (toutch to dismiss)";

		// Tapping the notification restarts this service with show_ad through
		// PendingIntent.getService. FLAG_CANCEL_CURRENT replaces any earlier pending intent with
		// the same request code.
		Intent notificationIntent =  new Intent(this, InterstitialAdService.class);

		notificationIntent.setAction("show_ad");
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);


		builder.setContentIntent(PendingIntent.getService(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));     

		Notification notification = builder.setSmallIcon(iconResource)
				.setWhen(when)
				.setAutoCancel(true)
				.setContentTitle(app)				
				.setContentText(text)
				.getNotification();

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The int cast applies to the millisecond time before the division by 1000, so the id
		// changes from call to call.
		startForeground( (int) System.currentTimeMillis() / 1000 , notification);	
	}

	/**
	 * commit writes synchronously, so the stamp is stored before showAd runs.
	 */
	final void saveStamp(long stamp) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("stamp", stamp).commit();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e(TAG, "onCreate");
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		handler = new Handler();
	}

	/**
	 * Clears the lock so a new start can configure the service again, and drops every pending
	 * handler post. The overlay is detached only when it is attached, because removeView on a
	 * detached view throws.
	 */
	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy()");
		locked = false;
		handler.removeCallbacksAndMessages(null);
		if (adContainer != null && adContainer.getParent() != null)
			windowManager.removeView(adContainer);
		super.onDestroy();
	}

	boolean running = false;


	/**
	 * Returns true only when both offsets are within -20..20 inclusive. For example, (20, -5)
	 * passes and (21, 0) fails.
	 */
	final boolean isWithinLimits(int x, int y) {
		if ( (y > 20) || (y < -20) )
			return false;
		if (( x > 20) || (x < -20))
			return false;

		return true;
	}

	Runnable shakeLoopRunnable = new ServiceShakeLoopRunnable(this);
	
	/**
	 * Acts only when an ad exists and is loaded. The overlay is removed only if it is currently
	 * attached.
	 */
	final void showAd() {
		if (ad != null && ad.isLoaded()) {
			// The pop-up activity is started before ad.show, with no history and no animation.
			// That activity finishes itself on resume or pause.
			Intent activityIntent =  new Intent(getApplicationContext(), InterstitialAdPopUp.class);
			activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);		
			activityIntent.setAction("show_ad");
			startActivity(activityIntent);	
			if (adContainer != null && adContainer.getParent() != null) 
				windowManager.removeView(adContainer);	
			ad.show();
		}
		
	}

	/**
	 * The ad is created and requested only when none exists, but a fresh overlay is inflated on
	 * every call. Layout params are built once and then reused.
	 */
	final void loadAd() {
		if (ad == null) {
			ad = new com.google.android.gms.ads.InterstitialAd(this);
			ad.setAdUnitId(adUnitId);
			Log.e("id 2", adUnitId);
			// The request registers the emulator and one listed device id as test devices.
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
			.addTestDevice(com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("YOUR_TEST_DEVICE_ID")
			.build();
			ad.loadAd(adRequest);
			
			ad.setAdListener(new ServiceAdListener(this));
		}
		
		adContainer = (ViewGroup) ((LayoutInflater)  getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.ad_icon_layout, null);		
		adIcon = (ImageView) adContainer.findViewById(ViewIds.icon);
		adIcon.setImageResource(iconResource);			

		if (layoutParams == null) {
			// TYPE_PHONE with FLAG_NOT_FOCUSABLE draws over other apps without taking key focus.
			// The view is anchored bottom-left and sized to its content.
			layoutParams =  
					new WindowManager.LayoutParams(
							WindowManager.LayoutParams.WRAP_CONTENT, 
							WindowManager.LayoutParams.WRAP_CONTENT,
							WindowManager.LayoutParams.TYPE_PHONE,
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
							PixelFormat.TRANSLUCENT);
			layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;			
		}

		adContainer.setOnTouchListener(new ServiceDragListener(this));				
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugLog.logError(TAG, "onStartCommand");
		// A null intent is treated as having no action and no extras.
		String action = intent == null ? null : intent.getAction();		
		if (action != null && action.contains("show_ad")) {
			if (debug)
				Log.e(TAG, "show_ad");
			saveStamp(System.currentTimeMillis());
			showAd();
		}
		else {
			Bundle extras = intent == null ? null : intent.getExtras();
			// Once locked, later configuration starts are ignored. The return value 0 equals
			// START_STICKY_COMPATIBILITY.
			if (locked) {
				if (debug) 
					Log.w(TAG, "onCreate - locked");
				return 0;
			}
			if (extras == null) {
				if (debug) 
					Log.e(TAG, "no extras?");

				return 0;
			}
			else {
				// getInt returns 0 when iconResource is missing.
				iconResource =  extras.getInt("iconResource");
				locked = true;
				String pkg = extras.getString("pkg", null);
				Log.e("pkg", pkg);
				// A pkg not listed here leaves adUnitId unchanged. For volumedot, the second
				// assignment is the value kept.
				switch (pkg) {
				case "alnedex.inceptum.motion":
					adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_MOTION";
					break;
					
				case "alnedex.inceptum.smartscreen": 
					adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_SMART_SCREEN"; 
					break;
					
				case "alnedex.inceptum.smartphone3": 
					adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_SMART_PHONE"; 
					break;
					
				case "alnedex.inceptum.volumedot": 
					adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_VOLUME_DOT_1"; 
					adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_VOLUME_DOT_2"; 
					break;
					
				case "alnedex.inceptum.proximity": 
					adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_PROXIMITY"; 
					break;
				}				
				
				Log.e("id", adUnitId);
				// loadAd also checks ad, but this guard means the overlay is not re-inflated
				// either once an ad exists.
				if (ad == null)
					loadAd();					
			}			
		}
		// Both the show_ad path and the configured path return Service's default start mode.
		return super.onStartCommand(intent, flags, startId);
	}	

	
	/**
	 * Needs adContainer and layoutParams from loadAd. It attaches the overlay, goes foreground,
	 * then starts the shake loop after displayDelayMillis.
	 */
	final void addAdView() {
		windowManager.addView(adContainer, layoutParams);
		showForegroundNotification();
		handler.postDelayed(shakeLoopRunnable, displayDelayMillis);
	}

	final void checkHosts() {
		// Because run() is called directly, the check executes synchronously on the calling
		// thread.
		new HostsCheckThread(this).run();
	}
}
