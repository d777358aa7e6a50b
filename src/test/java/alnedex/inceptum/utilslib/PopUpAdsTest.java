package alnedex.inceptum.utilslib;

import static android.app.AlertDialog.*;
import static android.content.Context.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.*;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import alnedex.inceptum.smartphone3.SP_Service;
import com.google.android.gms.ads.AdRequest;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

// A paused choreographer keeps the clock where idleFor puts it; shown windows delay posts to the next 15 ms frame.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "alnedex.inceptum.utilslib")
public class PopUpAdsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	File hosts;
	long t;

	@Before
	public void setUp() throws Exception {
		ShadowChoreographer.setPaused(true);
		hosts = tmp.newFile("hosts");
		LibraryConstants.HOSTS_PATH = hosts.getPath();
	}

	@After
	public void tearDown() {
		LibraryConstants.HOSTS_PATH = "/system/etc/hosts";
		PopUpAds.locked = false;
		a.a.a.c.granted = false;
		AdRequest.failNextLoad(0);
	}

	private PopUpAds start() {
		idle(100);
		t = SystemClock.uptimeMillis();
		Intent i = new Intent(app, PopUpAds.class).putExtra("pkg", "alnedex.inceptum.smartphone3");
		PopUpAds a = Robolectric.buildActivity(PopUpAds.class, i).create().start().resume().get();
		idle(0);
		return a;
	}

	private AlertDialog fail2() {
		AdRequest.failNextLoad(2);
		start();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private boolean shown(View v) {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WINDOW_SERVICE))).getViews().contains(v);
	}

	private void at(long ms) {
		idle(t + ms - SystemClock.uptimeMillis());
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void blocking(boolean b) {
		prefs.edit().putBoolean("adBlocking", b).commit();
	}

	@Test
	public void bannerShowsAfter3sAndSlidesAwayAfter30s() {
		PopUpAds a = start();
		Intent s = shadowOf(app).getNextStartedService();
		assertEquals("alnedex.inceptum.smartphone3.SP_Service", s.getComponent().getClassName());
		assertTrue(s.getBooleanExtra("ad_running", false));
		Robolectric.buildService(SP_Service.class, s).create().startCommand(0, 1).destroy();
		assertNull(shadowOf(app).getNextStartedService());
		at(2999);
		assertNull(a.adContainer);
		at(3000);
		View v = a.adContainer, frame = v.findViewById(R.id.frame);
		assertTrue(shown(v));
		assertEquals("Ad by \"Smart Phone\"", ((TextView) v.findViewById(R.id.titleText)).getText().toString());
		assertEquals(a.startTime, prefs.getLong("stamp", 0));
		Object up = frame.getAnimation();
		at(32999);
		assertSame(up, frame.getAnimation());
		at(33015);
		assertNotSame(up, frame.getAnimation());
		at(34199);
		assertTrue(shown(v) && PopUpAds.locked);
		at(34230);
		assertFalse(shown(v) || PopUpAds.locked);
		assertTrue(a.isFinishing());
	}

	@Test
	public void closeWithin4sOpensAdsCloseDialogUnlessOptedOut() {
		for (int i = 0; i < 3; i++) {
			prefs.edit().putBoolean("no_ads_close_dialog", i == 2).commit();
			PopUpAds a = start();
			at(i == 0 ? 6999 : i == 1 ? 7000 : 3000);
			View v = a.adContainer;
			v.findViewById(R.id.close).performClick();
			idle(1300);
			assertFalse(shown(v) || PopUpAds.locked);
			assertTrue(a.isFinishing());
			Intent d = shadowOf(app).getNextStartedActivity();
			if (i > 0)
				assertNull(d);
			else {
				assertEquals(DialogHelper.class.getName(), d.getComponent().getClassName());
				assertEquals("n.i.adsclose", d.getAction());
			}
		}
	}

	@Test
	public void secondStartScreenOffOrNoNetworkFinishAtOnce() {
		PopUpAds a = start(), b = start();
		assertTrue(b.isFinishing() && b.adView == null);
		assertFalse(a.isFinishing());
		PopUpAds.locked = false;
		ShadowPowerManager power = shadowOf((PowerManager) app.getSystemService(POWER_SERVICE));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(CONNECTIVITY_SERVICE);
		ShadowConnectivityManager net = shadowOf(cm);
		NetworkInfo online = cm.getActiveNetworkInfo();
		power.setIsInteractive(false);
		b = start();
		assertTrue(b.isFinishing() && b.adView == null && !PopUpAds.locked);
		power.setIsInteractive(true);
		net.setActiveNetworkInfo(null);
		b = start();
		assertTrue(b.isFinishing() && b.adView == null && !PopUpAds.locked);
		net.setActiveNetworkInfo(online);
		b = start();
		assertTrue(!b.isFinishing() && b.adView != null);
	}

	@Test
	public void loadError2ScansHostsAndWarnsOfBlocking() throws Exception {
		assertNull(fail2());
		assertFalse(prefs.getBoolean("adBlocking", true) || PopUpAds.locked);
		Files.writeString(hosts.toPath(), "127.0.0.1 localhost\n127.0.0.1 admob.com\n");
		AlertDialog d = fail2();
		assertTrue(d.isShowing() && prefs.getBoolean("adBlocking", false));
		at(5999);
		assertFalse(d.getButton(BUTTON_NEUTRAL).isEnabled());
		at(6015);
		assertTrue(d.getButton(BUTTON_NEUTRAL).isEnabled());
		Files.writeString(hosts.toPath(), "");
		assertNotSame(d, fail2());
	}

	@Test
	public void resetHostsFileWithRoot() throws Exception {
		a.a.a.c.granted = true;
		blocking(true);
		AlertDialog d = fail2();
		LibraryConstants.HOSTS_PATH = tmp.getRoot() + "/none/hosts";
		blocking(false);
		d.getButton(BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(prefs.getBoolean("adBlocking", false));
		LibraryConstants.HOSTS_PATH = hosts.getPath();
		fail2().getButton(BUTTON_POSITIVE).performClick();
		idle(100);
		assertEquals("127.0.0.1 localhost\n::1 localhost", Files.readString(hosts.toPath()));
		assertFalse(prefs.getBoolean("adBlocking", true));
		assertFalse(new File(app.getFilesDir(), "hosts").exists());
	}
}
