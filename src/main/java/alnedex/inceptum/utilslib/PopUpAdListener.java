package alnedex.inceptum.utilslib;

import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class PopUpAdListener extends AdListener {

	final PopUpAds ads;

	PopUpAdListener(PopUpAds a) {
		ads = a;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();

		if (ads.debug) {
			Log.e("PopUpAds", "onReceiveAd");
		}

		ads.handler.removeCallbacks(ads.hideRunnable);
		ads.handler.postDelayed(ads.showRunnable, 3000);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		if (ads.debug) {
			Log.e("PopUpAds", "AdMob error: " + errorCode);
		}

		if (ads.hasInternet() && errorCode == 2) {
			if (PreferenceManager.getDefaultSharedPreferences(ads.getApplicationContext()).getBoolean(
					"adBlocking", false)) {
				ads.showAdsUnavailableDialog();
			} else {
				if (ads.debug) {
					Log.e("PopUpAds", "No root, no adblocking registered - go check hosts");
				}

				ads.runHostsCheck();
			}
		} else if (errorCode == 3) {
			ads.handler.removeCallbacks(ads.showRunnable);
		} else if (!ads.hasInternet()) {
			ads.handler.post(ads.hideRunnable);
		}
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();

		if (ads.debug) {
			Log.d("PopUpAds", "onAdOpened");
		}

		ads.hideRunnable.run();
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

}
