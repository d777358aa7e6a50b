package alnedex.inceptum.utilslib;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	DialogHelper h;

	private AlertDialog open(String action) {
		AppUtils.openDialog(app, action);
		h = Robolectric.buildActivity(DialogHelper.class, shadowOf(app).getNextStartedActivity()).setup().get();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private AlertDialog click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		return idle(0);
	}

	private AlertDialog idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String title(AlertDialog d) {
		return shadowOf(d).getTitle().toString();
	}

	private String viewed() {
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	@Test
	public void nagEnablesSureAfter2sAndLaterAfter6s() {
		AlertDialog d = open("n.i.nag");
		long t0 = SystemClock.uptimeMillis();
		View sure = d.getButton(BUTTON_POSITIVE), later = d.getButton(BUTTON_NEGATIVE);
		assertFalse(sure.isEnabled() || later.isEnabled());
		idle(t0 + 1999 - SystemClock.uptimeMillis());
		assertFalse(sure.isEnabled());
		idle(1);
		assertTrue(sure.isEnabled());
		idle(t0 + 5999 - SystemClock.uptimeMillis());
		assertFalse(later.isEnabled());
		idle(1);
		assertTrue(later.isEnabled());
		assertEquals(app.getString(R.string.enter_code_main_title), title(click(d, BUTTON_POSITIVE)));
		assertFalse(h.isFinishing());
		click(open("n.i.nag"), BUTTON_NEGATIVE);
		assertTrue(h.isFinishing());
	}

	@Test
	public void codeEntryFailsUnlessStoredCodeAndRates() {
		prefs.edit().putInt("code", 1234).commit();
		AlertDialog d = open("n.i.ec");
		EditText e = (EditText) shadowOf(d).getView();
		assertEquals("1234", e.getText().toString());
		for (String s : new String[] {"", "1235"}) {
			e.setText(s);
			assertEquals(app.getString(R.string.enter_code_fail_title), title(click(d, BUTTON_POSITIVE)));
		}
		int shown = ShadowDialog.getShownDialogs().size();
		e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		idle(0);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		e.setText("1234");
		e.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AlertDialog rate = idle(0);
		assertEquals(app.getString(R.string.enter_code_success_title), title(rate));
		assertFalse(h.isFinishing());
		click(rate, BUTTON_POSITIVE);
		assertEquals("market://details?id=" + app.getPackageName(), viewed());
		assertTrue(h.isFinishing());
		prefs.edit().putInt("code", 1).commit();
		d = open("n.i.ec");
		assertEquals("", ((EditText) shadowOf(d).getView()).getText().toString());
		click(d, BUTTON_NEUTRAL);
		assertTrue(h.isFinishing());
	}

	@Test
	public void donationButtonsOpenTheirAddress() {
		int[] buttons = {BUTTON_NEGATIVE, BUTTON_NEUTRAL, BUTTON_POSITIVE};
		String[] pages = {"bitcoin:", "litecoin:", "https://www.paypal.com/"};
		for (int i = 0; i < 3; i++) {
			click(open("n.i.don"), buttons[i]);
			assertTrue(viewed().startsWith(pages[i]));
			assertTrue(h.isFinishing());
		}
	}

	@Test
	public void adsCloseStoresCheckAndReopensPopUp() {
		AlertDialog d = open("n.i.adsclose");
		View v = shadowOf(d).getView();
		assertTrue(((TextView) v.findViewById(R.id.text)).getText().toString().contains("Smart Phone"));
		((CheckBox) v.findViewById(R.id.checkbox)).performClick();
		assertTrue(prefs.getBoolean("no_ads_close_dialog", false));
		click(d, BUTTON_POSITIVE);
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(PopUpAds.class.getName(), i.getComponent().getClassName());
		assertEquals(app.getPackageName(), i.getStringExtra("pkg"));
		assertTrue(h.isFinishing());
		click(open("n.i.adsclose"), BUTTON_NEGATIVE);
		assertTrue(h.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void unknownActionFinishesAtOnce() {
		assertNull(open("n.i.other"));
		assertTrue(h.isFinishing());
	}

	@Test
	public void infoListPreferenceShowsEntryAndSendsLedToStore() {
		InfoListPreference p = new InfoListPreference(Robolectric.setupActivity(Activity.class), null);
		p.setEntries(new String[] {"A", "B", "LED"});
		p.setEntryValues(new String[] {"a", "b", "led"});
		p.setTitle("Mode");
		p.setKey("mode");
		p.setValue("a");
		assertEquals("Mode: A", p.getTitle().toString());
		p.setValue("b");
		p.setValue("led");
		assertEquals("Mode: B", p.getTitle().toString());
		assertEquals("b", p.getValue());
		assertEquals("market://details?id=alnedex.inceptum.ledflashlight", viewed());
	}
}
