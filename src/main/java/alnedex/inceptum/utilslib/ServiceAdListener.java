package alnedex.inceptum.utilslib;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ServiceAdListener extends AdListener {

	final InterstitialAdService service;

	ServiceAdListener(InterstitialAdService s) {
		service = s;
	}

	@Override
	public void onAdLoaded() {
		service.loadAd();
		service.addAdView();

		super.onAdLoaded();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e("ad", "error - " + errorCode);

		if (AppUtils.isNetworkConnected(service) && errorCode == 2) {
			if (PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).getBoolean(
					"adBlocking", false)) {
				AppUtils.openDialog(service, "n.i.nag");
			} else {
				if (service.debug) {
					Log.e(service.TAG, "No root, no adblocking registered - go check hosts");
				}

				service.checkHosts();
			}
		}

		else if (!AppUtils.isNetworkConnected(service) && errorCode == 2) {
			service.ad = null;

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

			service.registerReceiver(service.connectivityReceiver, intentFilter);
		}

		else
			service.stopSelf();

		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdClosed() {
		service.stopSelf();

		super.onAdClosed();
	}

}
