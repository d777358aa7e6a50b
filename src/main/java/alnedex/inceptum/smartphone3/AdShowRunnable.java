/*
 * When run, this either shows an ad-blocker nag dialog or starts the ad service, and only for
 * users the app reports as unlicensed. It uses the service's debug flag and online check, and the
 * app's stamp state.
 */
package alnedex.inceptum.smartphone3;

import android.preference.PreferenceManager;
import android.util.Log;

import alnedex.inceptum.utilslib.AppUtils;

class AdShowRunnable implements Runnable {

	final SP_Service service;

	AdShowRunnable(SP_Service service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.debug) 
			Log.e("MyAds", "monetize");
		SP_App app = (SP_App) service.getApplication();
		if (!app.getLicensed()) {
			// The adBlocking preference defaults to false when absent. A missing key therefore
			// goes on to the stamp-expired and online check rather than the nag.
			boolean usesAdBlocker = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).getBoolean("adBlocking", false); 
			if (usesAdBlocker)
				AppUtils.openDialog(app, "n.i.nag");
			else if (app.isStampExpired() && service.isOnline()) {
				if (service.debug) 
					Log.e("MyAds", "showing ad");
				AppUtils.startAdService(app, R.drawable.ic_launcher);
			}
		}

	}
}
