package alnedex.inceptum.smartphone3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	Context app = RuntimeEnvironment.getApplication();
	SP_MainActivity a;

	private PreferenceScreen page(int i) {
		a = Robolectric.buildActivity(SP_MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		a.viewPager.setCurrentItem(i);
		shadowOf(Looper.getMainLooper()).idle();
		return ((SettingsFragment) a.getFragmentManager().findFragmentByTag("pager:" + R.id.pager + ":" + i))
				.getPreferenceScreen();
	}

	@Test
	public void tabsMoveThePagerAndShowTheirPages() {
		int[] titles = {R.string.call_answer, R.string.call_end, R.string.options};
		String[] keys = {"answer call", "sms text", "auto speaker"};
		for (int i = 2; i >= 0; i--)
			assertNotNull(page(i).findPreference(keys[i]));
		ActionBar bar = a.getActionBar();
		assertEquals(3, bar.getTabCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(app.getString(titles[i]), bar.getTabAt(i).getText());
			bar.selectTab(bar.getTabAt((i + 1) % 3));
			assertEquals((i + 1) % 3, a.viewPager.getCurrentItem());
			a.viewPager.setCurrentItem(i);
			assertEquals(i, bar.getSelectedNavigationIndex());
		}
	}

	@Test
	public void smsTextSummaryShowsStoredTextAndFollowsEdits() {
		PreferenceScreen s = page(1);
		EditTextPreference p = (EditTextPreference) s.findPreference("sms text");
		assertEquals(app.getString(R.string.sms_text), p.getSummary());
		s.onItemClick(null, null, 2, 0);
		assertEquals(p.getSummary(), p.getEditText().getText().toString());
		p.getEditText().setText("Busy");
		((AlertDialog) p.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Busy", p.getSummary());
		assertEquals("Busy", page(1).findPreference("sms text").getSummary());
	}

	@Test
	public void restoresItsPagesInANewProcess() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Bundle saved = new Bundle();
		Robolectric.buildActivity(SP_MainActivity.class, launch).setup().saveInstanceState(saved);
		SP_MainActivity.prefs = null;
		a = Robolectric.buildActivity(SP_MainActivity.class, launch).setup(saved).get();
		assertNotNull(a.getFragmentManager().findFragmentByTag("pager:" + R.id.pager + ":1"));
	}
}
