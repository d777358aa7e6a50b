package alnedex.inceptum.smartphone3;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.preference.PreferenceManager;
import com.google.android.gms.ads.AdRequest;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import alnedex.inceptum.utilslib.*;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "alnedex.inceptum.smartphone3")
public class LicenceAdsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	SP_App app = (SP_App) RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * HOSTS_PATH is static and shared by all tests, so it is restored in tearDown.
	 */
	String path = LibraryConstants.HOSTS_PATH;
	File hosts;

	@Before
	public void setUp() throws Exception {
		hosts = tmp.newFile();
		LibraryConstants.HOSTS_PATH = hosts.getPath();
	}

	@After
	public void tearDown() {
		LibraryConstants.HOSTS_PATH = path;
		AdRequest.failNextLoad(0);
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private SP_MainActivity launch(int error) throws Exception {
		// 0 lets the ads load, 2 makes the hosts check run.
		AdRequest.failNextLoad(error);
		SP_MainActivity a = Robolectric.buildActivity(SP_MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		idle(0);
		// Waits for the hosts check before adBlocking is read.
		a.worker.join();
		return a;
	}

	private void nag(boolean open) {
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(open, i != null);
		if (open) {
			assertEquals(DialogHelper.class.getName(), i.getComponent().getClassName());
			assertEquals("n.i.nag", i.getAction());
		}
	}

	private Intent afterCall() {
		app.sendBroadcast(new Intent(ACTION_PHONE_STATE_CHANGED).putExtra(EXTRA_STATE, EXTRA_STATE_RINGING));
		idle(0);
		// Create then destroy runs the after-call path in onDestroy with no call handling.
		Robolectric.buildService(SP_Service.class, shadowOf(app).getNextStartedService()).create().destroy();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void unlicensedWithoutTableAccountStoresCode1() {
		// An account outside the owner table replaces any stored code with 1 and stays unlicensed.
		shadowOf(AccountManager.get(app)).addAccount(new Account("someone@mail.example", "com.google"));
		prefs.edit().putInt("code", 7).commit();
		app.onCreate();
		assertEquals(1, prefs.getInt("code", 0));
		assertFalse(app.getLicensed());
	}

	@Test
	public void bannerStampsOrChecksHostsOnError2() throws Exception {
		long t = SystemClock.uptimeMillis();
		launch(0);
		long s = prefs.getLong("stamp", 0);
		// The stamp follows the looper clock, so it lies between the two readings.
		assertTrue(t <= s && s <= SystemClock.uptimeMillis());
		String[] lines = {"", "0.0.0.0 admob.com", "# AdAway"};
		for (int i = 0; i < 3; i++) {
			prefs.edit().remove("adBlocking").commit();
			Files.writeString(hosts.toPath(), "127.0.0.1 localhost\n" + lines[i]);
			launch(2);
			// For the blank line the default is true, so passing proves false was written, not
			// left unset.
			assertEquals(i > 0, prefs.getBoolean("adBlocking", i == 0));
			nag(i > 0);
		}
		Files.writeString(hosts.toPath(), "");
		// Nothing is removed first, so adBlocking stays true from the last loop run and the nag
		// opens.
		assertEquals(Thread.State.NEW, launch(2).worker.getState());
		assertTrue(prefs.getBoolean("adBlocking", false));
		nag(true);
	}

	@Test
	public void backShowsLoadedExitAdAndFinishes() throws Exception {
		SP_MainActivity a = launch(0);
		assertTrue(a.interstitial.isLoaded());
		a.onBackPressed();
		assertFalse(a.interstitial.isLoaded());
		// Showing the ad finishes the activity.
		assertTrue(a.isFinishing());
	}

	@Test
	public void afterCallNagsOrStartsAdOnceStampExpires() {
		prefs.edit().putBoolean("adBlocking", true).commit();
		// While blocking, no ad service starts; the nag opens instead.
		assertNull(afterCall());
		nag(true);
		prefs.edit().putBoolean("adBlocking", false).putLong("stamp", SystemClock.uptimeMillis()).commit();
		// Exactly AD_INTERVAL after the stamp it is not yet expired.
		idle(SP_App.AD_INTERVAL);
		assertNull(afterCall());
		idle(1);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		NetworkInfo net = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// One ms later it is, but with no network no ad starts.
		assertNull(afterCall());
		shadowOf(cm).setActiveNetworkInfo(net);
		Intent i = afterCall();
		assertEquals(InterstitialAdService.class.getName(), i.getComponent().getClassName());
		assertEquals(R.drawable.ic_launcher, i.getIntExtra("iconResource", 0));
		assertEquals(app.getPackageName(), i.getStringExtra("pkg"));
		// The ad service starts and no nag opens.
		nag(false);
	}
}
