package alnedex.inceptum.smartphone3;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import alnedex.inceptum.utilslib.AppUtils;

/**
 * Runs while a call rings or is active: activates after the phone has lain still, then answers by
 * proximity, switches the speaker, ends the call by shaking and answers on a headset.
 */
public class SP_Service extends Service {

	static final int NOTIFICATION_ID = 1;

	/** True once the ringing call has been answered. */
	static boolean callAnswered = false;
	/**
	 * Static like callAnswered, so it outlives a service instance; LicenceAdsTest reads it true
	 * after a reject text.
	 */
	static boolean sending = false;

	boolean debug = false;
	/** True when a pop-up ad started the service: it shows no after-call ad of its own. */
	boolean adRunning = false;

	// Times in ms and thresholds in m/s² (summed over the three axes).
	final long idleTime = 2000;
	/**
	 * Total change above this breaks the stillness needed to activate; a 2 m/s² step does.
	 */
	final float motionThreshold = 1.0f;
	/**
	 * A change above this counts as one shake.
	 */
	final float forceThreshold = 20.0f;
	/**
	 * Wait after ringing before answering on a wired headset.
	 */
	final long handsfreeDelay = 2000;
	/**
	 * Near must hold this long to turn the speaker off, far must hold speakerOnDelay to turn it
	 * on.
	 */
	final long speakerOffDelay = 500;
	final long speakerOnDelay = 1000;

	/**
	 * Read once in onCreate; changes during a call apply from the next service.
	 */
	boolean answerCallEnabled, handsfree, endCallEnabled, sendSms, autoSpeaker;

	int callState = TelephonyManager.CALL_STATE_IDLE;
	String lastNumber;
	boolean activated = false;
	boolean near = false;
	int shakeCount = 0;
	long lastNearTime, lastFarTime, previousShakeTime, lastShakeTime;
	float accelX, accelY, accelZ, lastAccelX, lastAccelY, lastAccelZ;

	Handler handler;
	Vibrator vibrator;
	SensorManager sensorManager;

	final Runnable answerCallTask = new AcceptCallRunnable(this);
	final Runnable speakerOnTask = new SpeakerOnRunnable(this);
	final Runnable speakerOffTask = new SpeakerOffRunnable(this);
	final Runnable endCallTask = new EndCallRunnable(this);
	final Runnable activationTask = new ActivationRunnable(this);

	private final ShakeListener shakeListener = new ShakeListener(this);
	private final ProximityListener proximityListener = new ProximityListener(this);
	private final CallStateListener callStateListener = new CallStateListener(this);

	@Override
	public IBinder onBind(Intent intent) {
		// Started only, never bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The statics survive the last instance, so every new service starts with an unanswered
		// call and no text sent.
		callAnswered = false;
		sending = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		answerCallEnabled = prefs.getBoolean("answer call", true);
		handsfree = prefs.getBoolean("handsfree", false);
		endCallEnabled = prefs.getBoolean("end call", true);
		sendSms = prefs.getBoolean("send sms", false);
		autoSpeaker = prefs.getBoolean("auto speaker", true);

		handler = new Handler();
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(proximityListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_UI);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// |= keeps a flag set by an earlier start; a later start without the extra, or a null
		// restart intent, cannot clear it.
		adRunning |= intent != null && intent.getBooleanExtra("ad_running", false);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		sensorManager.unregisterListener(shakeListener);
		sensorManager.unregisterListener(proximityListener);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		// Drops pending answer, speaker and activation tasks so none runs on a destroyed service.
		handler.removeCallbacksAndMessages(null);
		stopForeground(true);
		// The after-call ad runs only after all listeners are gone, and not when a pop-up ad
		// started this service.
		if (!adRunning)
			new AdShowRunnable(this).run();
		super.onDestroy();
	}

	/** Shows the activation message in the foreground. */
	void startForegroundNotification() {
		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.activation_message))
				.getNotification();
		startForeground(NOTIFICATION_ID, notification);
	}

	boolean isOnline() {
		return AppUtils.isNetworkConnected(this);
	}

	void sendSms(String number, String text) {
		// Single-part text with no sent or delivery callbacks.
		SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
	}
}
