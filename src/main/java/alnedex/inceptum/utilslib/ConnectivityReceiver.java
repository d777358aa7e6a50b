package alnedex.inceptum.utilslib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {

	final InterstitialAdService service;

	ConnectivityReceiver(InterstitialAdService s) {
		service = s;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppUtils.isNetworkConnected(service)) {
			service.loadAd();
			service.unregisterReceiver(this);
		}
	}

}
