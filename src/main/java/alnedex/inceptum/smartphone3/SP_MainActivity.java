package alnedex.inceptum.smartphone3;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import alnedex.inceptum.utilslib.AppUtils;

/**
 * The settings screen: three action-bar tabs over a pager of preference pages, with ads while the
 * app is unlicensed.
 */
public class SP_MainActivity extends Activity implements ActionBar.TabListener {

	static boolean debug = false;
	/**
	 * Static so pages can read it without a context; it holds whatever the last onCreate stored.
	 */
	static SharedPreferences prefs;

	HostsChecker worker;
	ViewPager viewPager;
	AdView adView;
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restored pages read prefs in super.onCreate.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ActionBar bar = getActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		TabsAdapter adapter = new TabsAdapter(this, getFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new TabSelectListener(this, bar));
		// One tab per page, in page order, so a tab's position equals its pager index.
		for (int i = 0; i < adapter.getCount(); i++)
			bar.addTab(bar.newTab().setText(adapter.getPageTitle(i)).setTabListener(this));

		// Created on every launch, licensed or not; with an empty hosts file LicenceAdsTest
		// expects it never started.
		worker = new HostsChecker(this);
		// Licensed users get neither ad, so adView and interstitial stay null, which onBackPressed
		// and onDestroy check.
		if (!((SP_App) getApplication()).getLicensed()) {
			// One request serves the banner and the interstitial; the emulator counts as a test
			// device.
			AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_SMART_PHONE");
			adView.setAdListener(new MainAdListener(this));
			((LinearLayout) findViewById(R.id.main_layout)).addView(adView);
			adView.loadAd(request);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_SMART_PHONE");
			interstitial.setAdListener(new AdFinishListener(this));
			interstitial.loadAd(request);
		}
	}

	/** Leaving with back shows the loaded ad, which finishes the activity as it opens. */
	@Override
	public void onBackPressed() {
		if (interstitial != null && interstitial.isLoaded())
			interstitial.show();
		else
			super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Null when licensed.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	boolean isNetworkAvailable() {
		return AppUtils.isNetworkConnected(this);
	}

	void showNagIfBlocked() {
		// A missing flag counts as false, so the nag needs the flag written true.
		if (prefs.getBoolean("adBlocking", false))
			AppUtils.openDialog(this, "n.i.nag");
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Keeps the pager in step with a tapped tab; TabSelectListener moves the tabs the other
		// way.
		viewPager.setCurrentItem(tab.getPosition());
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
