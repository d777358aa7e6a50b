package alnedex.inceptum.smartphone3;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import com.android.internal.telephony.ITelephony;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;

// The app's package is instrumented so that its System.currentTimeMillis() follows the looper clock.
// Phone gives the hidden ITelephony.endCall of the app's old target platform, which SDK 35 lacks.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CallServiceTest.Telecom.class, CallServiceTest.Phone.class}, instrumentedPackages = "alnedex.inceptum.smartphone3")
public class CallServiceTest {

	@Implements(TelephonyManager.class)
	public static class Phone extends ShadowTelephonyManager {
		/**
		 * Counts endCall calls; reset in setUp.
		 */
		static int ended;

		@Implementation
		protected static ITelephony getITelephony() {
			return new ITelephony.Default() {
				public boolean endCall() {
					// Always true; the increment is what tests read.
					return ++ended > 0;
				}
			};
		}
	}

	@Implements(TelecomManager.class)
	public static class Telecom extends ShadowTelecomManager {
		/**
		 * Counts acceptRingingCall calls.
		 */
		static int n;

		@Implementation
		protected void acceptRingingCall() {
			n++;
		}
	}

	Application app = RuntimeEnvironment.getApplication();
	TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), prox = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
	SP_Service s;

	@Before
	public void setUp() {
		Telecom.n = 0;
		Phone.ended = 0;
		// Static across tests and service instances, so cleared before each test.
		SP_Service.callAnswered = false;
		// With maximum range 5, a reading of 5 is far and 0 is near.
		shadowOf(prox).setMaximumRange(5);
		shadowOf(sm).addSensor(acc);
		shadowOf(sm).addSensor(prox);
	}

	private Intent broadcast(int state, String extra) {
		shadowOf(tm).setCallState(state, "5551234");
		app.sendBroadcast(new Intent(ACTION_PHONE_STATE_CHANGED).putExtra(EXTRA_STATE, extra));
		// Runs the receiver so its started service can be read.
		idle(0);
		// Null when the receiver started nothing.
		return shadowOf(app).getNextStartedService();
	}

	private void start(int state, String extra) {
		Intent i = broadcast(state, extra);
		assertEquals(SP_Service.class.getName(), i.getComponent().getClassName());
		// Only create runs; onStartCommand never does, so adRunning stays false.
		s = Robolectric.buildService(SP_Service.class, i).create().get();
	}

	private void pref(String key, boolean on) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, on).commit();
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void send(Sensor x, float... v) {
		// Every event has timestamp 1, so timing comes from the looper clock.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(x).setValues(v).setTimestamp(1).build(), x);
	}

	private void shake(int times) {
		for (int i = 0; i < times; i++)
			send(acc, i % 2 == 0 ? 25 : 0, 0, 0);
	}

	private void activate() {
		// A still reading, a wait past idleTime, then another still reading activate.
		send(acc, 0, 0, 0);
		idle(s.idleTime + 1);
		send(acc, 0, 0, 0);
		idle(0);
		assertTrue(s.activated);
	}

	@Test
	public void activatesAfterLyingStill() {
		start(CALL_STATE_RINGING, EXTRA_STATE_RINGING);
		send(acc, 0, 0, 0);
		idle(1500);
		// A step of 2 exceeds motionThreshold 1 and restarts the still period, so 2500 ms in all
		// is not enough.
		send(acc, 2, 0, 0);
		idle(1000);
		send(acc, 2, 0, 0);
		idle(0);
		assertFalse(s.activated);
		assertNull(ShadowToast.getLatestToast());
		activate();
		assertArrayEquals(new long[] {0, 40, 60, 40}, shadowOf(s.vibrator).getPattern());
		assertEquals(app.getString(R.string.activation_message), ShadowToast.getTextOfLatestToast());
		assertNotNull(shadowOf(s).getLastForegroundNotification());
	}

	@Test
	public void answersOnceWhenNear() {
		// With answering off, near does nothing.
		pref("answer call", false);
		start(CALL_STATE_RINGING, EXTRA_STATE_RINGING);
		activate();
		send(prox, 0);
		idle(0);
		assertEquals(0, Telecom.n);
		pref("answer call", true);
		start(CALL_STATE_RINGING, EXTRA_STATE_RINGING);
		activate();
		send(prox, 0);
		// Near broken by far within 500 ms does not answer.
		send(prox, 5);
		idle(501);
		assertEquals(0, Telecom.n);
		send(prox, 0);
		idle(0);
		// Two near readings in a row answer, and only once.
		send(prox, 0);
		idle(0);
		assertEquals(1, Telecom.n);
	}

	@Test
	public void switchesSpeakerByProximity() {
		start(CALL_STATE_OFFHOOK, EXTRA_STATE_OFFHOOK);
		activate();
		am.setSpeakerphoneOn(true);
		send(prox, 0);
		// Speaker stays on until near has held the full speakerOffDelay.
		idle(s.speakerOffDelay - 1);
		assertTrue(am.isSpeakerphoneOn());
		idle(1);
		assertFalse(am.isSpeakerphoneOn());
		send(prox, 5);
		// Back to far, it turns on only after speakerOnDelay.
		idle(s.speakerOnDelay - 1);
		assertFalse(am.isSpeakerphoneOn());
		idle(1);
		assertTrue(am.isSpeakerphoneOn());
	}

	@Test
	public void endsByFiveShakesAndTextsARejectedCaller() {
		pref("send sms", true);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sms text", "Busy").commit();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		sms.clearLastSentTextMessageParams();
		start(CALL_STATE_RINGING, EXTRA_STATE_RINGING);
		activate();
		// Four shakes, then a calm reading that resets the count.
		shake(4);
		send(acc, 0, 0, 0);
		shake(4);
		assertFalse(shadowOf(s).isStoppedBySelf());
		// The fifth shake in a row ends the call.
		shake(1);
		idle(0);
		assertEquals(1, Phone.ended);
		assertTrue(ShadowToast.showedToast(app.getString(R.string.call_ended)) && ShadowToast.showedToast(app.getString(R.string.sms_sent)));
		// The rejected ringing caller gets the "sms text" preference.
		assertEquals("5551234", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Busy", sms.getLastSentTextMessageParams().getText());
		assertTrue(SP_Service.sending && shadowOf(s).isStoppedBySelf());
		sms.clearLastSentTextMessageParams();
		// Ending an off-hook call sends no text.
		start(CALL_STATE_OFFHOOK, EXTRA_STATE_OFFHOOK);
		activate();
		shake(5);
		idle(0);
		assertEquals(2, Phone.ended);
		assertNull(sms.getLastSentTextMessageParams());
	}

	@Test
	public void answersOnHeadsetAfterDelay() {
		pref("handsfree", true);
		am.setWiredHeadsetOn(true);
		start(CALL_STATE_RINGING, EXTRA_STATE_RINGING);
		// No answer one ms before handsfreeDelay, one answer at it.
		idle(s.handsfreeDelay - 1);
		assertEquals(0, Telecom.n);
		idle(1);
		assertEquals(1, Telecom.n);
		start(CALL_STATE_RINGING, EXTRA_STATE_RINGING);
		idle(1000);
		// Without the removal in onDestroy, this service's pending answer would fire 1000 ms into
		// the next wait and raise the count.
		shadowOf(tm).setCallState(CALL_STATE_IDLE);
		s.onDestroy();
		start(CALL_STATE_RINGING, EXTRA_STATE_RINGING);
		idle(s.handsfreeDelay - 1);
		assertEquals(1, Telecom.n);
	}

	@Test
	public void stopsWhenCallIsOver() {
		start(CALL_STATE_RINGING, EXTRA_STATE_RINGING);
		assertFalse(shadowOf(s).isStoppedBySelf());
		// Going idle stops the service; an IDLE broadcast starts nothing.
		shadowOf(tm).setCallState(CALL_STATE_IDLE);
		assertTrue(shadowOf(s).isStoppedBySelf());
		assertNull(broadcast(CALL_STATE_IDLE, EXTRA_STATE_IDLE));
	}
}
