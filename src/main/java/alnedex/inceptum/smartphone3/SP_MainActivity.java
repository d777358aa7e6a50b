package alnedex.inceptum.smartphone3;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;

import alnedex.inceptum.utilslib.AppUtils;

/**
 * The settings screen: three action-bar tabs over a pager of preference pages, with ads while the
 * app is unlicensed.
 */
public class SP_MainActivity extends Activity implements ActionBar.TabListener {

	static boolean debug = false;
	static SharedPreferences prefs;

	HostsChecker worker;
	ViewPager viewPager;
	f adView;
	g interstitial;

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
		for (int i = 0; i < adapter.getCount(); i++)
			bar.addTab(bar.newTab().setText(adapter.getPageTitle(i)).setTabListener(this));

		worker = new HostsChecker(this);
		if (!((SP_App) getApplication()).getLicensed()) {
			b_2 request = new d_2().b(b_2.a).a();
			adView = new f(this);
			adView.setAdSize(e_2.g);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_SMART_PHONE");
			adView.setAdListener(new MainAdListener(this));
			((LinearLayout) findViewById(R.id.main_layout)).addView(adView);
			adView.a(request);

			interstitial = new g(this);
			interstitial.a("YOUR_INTERSTITIAL_AD_UNIT_ID_SMART_PHONE");
			interstitial.a(new AdFinishListener(this));
			interstitial.a(request);
		}
	}

	/** Leaving with back shows the loaded ad, which finishes the activity as it opens. */
	@Override
	public void onBackPressed() {
		if (interstitial != null && interstitial.a())
			interstitial.b();
		else
			super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (adView != null)
			adView.b();
		super.onDestroy();
	}

	boolean isNetworkAvailable() {
		return AppUtils.isNetworkConnected(this);
	}

	void showNagIfBlocked() {
		if (prefs.getBoolean("adBlocking", false))
			AppUtils.openDialog(this, "n.i.nag");
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
