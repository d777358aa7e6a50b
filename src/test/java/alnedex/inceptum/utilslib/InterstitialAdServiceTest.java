package alnedex.inceptum.utilslib;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.net.*;
import android.os.*;
import android.preference.PreferenceManager;
import android.view.View;
import com.google.android.gms.ads.AdRequest;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "alnedex.inceptum.utilslib")
public class InterstitialAdServiceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Application app = RuntimeEnvironment.getApplication();
	String hosts = LibraryConstants.HOSTS_PATH;
	InterstitialAdService s;

	@Before
	@After
	public void reset() {
		InterstitialAdService.locked = false;
		LibraryConstants.HOSTS_PATH = hosts;
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private List<View> views() {
		return ((ShadowWindowManagerImpl) Shadow.extract(s.windowManager)).getViews();
	}

	private void start() {
		InterstitialAdService.locked = false;
		s = Robolectric.buildService(InterstitialAdService.class).create().get();
		again(R.drawable.ic_launcher);
	}

	private void again(int icon) {
		AppUtils.startAdService(app, icon);
		s.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
	}

	private void touch(int action, int x, int y) {
		s.adContainer.dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
	}

	private Intent tap() {
		touch(ACTION_DOWN, 9, 9);
		idle(249);
		touch(ACTION_UP, 9, 9);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void showsIconAfterLoadAndShakesEvery5s() {
		s = Robolectric.buildService(InterstitialAdService.class).create().get();
		s.onStartCommand(null, 0, 1);
		s.onStartCommand(new Intent(), 0, 1);
		again(R.drawable.ic_launcher);
		again(android.R.drawable.ic_delete);
		assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID_SMART_PHONE", s.ad.getAdUnitId());
		assertTrue(views().isEmpty());
		assertNull(shadowOf(s).getLastForegroundNotification());
		idle(0);
		assertEquals(List.of(s.adContainer), views());
		assertEquals(R.drawable.ic_launcher, shadowOf(s.adIcon.getDrawable()).getCreatedFromResId());
		assertNotNull(shadowOf(s).getLastForegroundNotification());
		long t0 = SystemClock.uptimeMillis();
		for (int i = 1; i < 3; i++) {
			idle(t0 + 5000 * i - 1 - SystemClock.uptimeMillis());
			assertEquals(i - 1, s.counter);
			idle(1);
			assertEquals(i, s.counter);
		}
		idle(t0 + 14999 - SystemClock.uptimeMillis());
		touch(ACTION_DOWN, 9, 9);
		touch(ACTION_UP, 9, 9);
		idle(1000);
		assertTrue(views().isEmpty());
		assertEquals(2, s.counter);
	}

	@Test
	public void longPressVibratesAndDrags() {
		start();
		idle(0);
		ShadowVibrator v = shadowOf((Vibrator) s.getSystemService(Context.VIBRATOR_SERVICE));
		touch(ACTION_DOWN, 100, 100);
		touch(ACTION_MOVE, 121, 100);
		idle(600);
		touch(ACTION_MOVE, 150, 150);
		assertNull(v.getPattern());
		assertEquals(0, s.layoutParams.x);
		touch(ACTION_DOWN, 100, 100);
		touch(ACTION_MOVE, 120, 80);
		idle(499);
		assertNull(v.getPattern());
		idle(1);
		assertArrayEquals(new long[] {0, 50}, v.getPattern());
		touch(ACTION_MOVE, 130, 90);
		assertEquals(30, s.adContainer.getViewRootImpl().mWindowAttributes.x);
		assertEquals(10, s.layoutParams.y);
	}

	@Test
	public void tapOrNotificationShowsAdAndStops() throws Exception {
		for (int n = 0; n < 2; n++) {
			start();
			idle(9);
			Intent i;
			if (n == 0) {
				touch(ACTION_DOWN, 9, 9);
				idle(250);
				touch(ACTION_UP, 9, 9);
				assertEquals(1, views().size());
				i = tap();
			} else {
				shadowOf(s).getLastForegroundNotification().contentIntent.send();
				s.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
				i = shadowOf(app).getNextStartedActivity();
			}
			assertEquals(ShadowSystem.currentTimeMillis(), PreferenceManager.getDefaultSharedPreferences(app).getLong("stamp", 0));
			assertEquals(InterstitialAdPopUp.class.getName(), i.getComponent().getClassName());
			assertEquals("show_ad", i.getAction());
			assertTrue(views().isEmpty());
			assertTrue(shadowOf(s).isStoppedBySelf());
		}
	}

	@Test
	public void loadError2WaitsForNetworkOrChecksHosts() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo on = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		AdRequest.failNextLoad(2);
		start();
		idle(0);
		Intent c = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		app.sendBroadcast(c);
		idle(0);
		assertNull(s.ad);
		shadowOf(cm).setActiveNetworkInfo(on);
		app.sendBroadcast(c);
		idle(0);
		app.sendBroadcast(c);
		idle(0);
		assertEquals(List.of(s.adContainer), views());
		for (String line : new String[] {"127.0.0.1 localhost", "127.0.0.1 admob.com"}) {
			File f = tmp.newFile();
			Files.writeString(f.toPath(), line + "\n");
			LibraryConstants.HOSTS_PATH = f.getPath();
			AdRequest.failNextLoad(2);
			start();
			idle(0);
			boolean nag = line.contains("admob");
			assertEquals(!nag, shadowOf(s).isStoppedBySelf());
			Intent i = shadowOf(app).getNextStartedActivity();
			assertEquals(nag ? "n.i.nag" : null, i == null ? null : i.getAction());
			if (nag)
				assertEquals(DialogHelper.class.getName(), i.getComponent().getClassName());
		}
	}

	@Test
	public void popUpFinishesOnResumeAndGoesBackOnBack() {
		start();
		idle(0);
		Intent i = tap();
		assertTrue(Robolectric.buildActivity(InterstitialAdPopUp.class, i).setup().get().isFinishing());
		Activity a = Robolectric.buildActivity(InterstitialAdPopUp.class, i).create().get();
		a.onBackPressed();
		assertTrue(shadowOf(a).isTaskMovedToBack());
		assertFalse(a.isFinishing());
	}
}
