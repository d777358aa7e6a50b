package alnedex.inceptum.utilslib;

import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

class PopUpHostsCheckThread extends Thread {

	final PopUpAds ads;

	PopUpHostsCheckThread(PopUpAds a) {
		ads = a;
	}

	@Override
	public void run() {
		if (ads.debug) {
			Log.e("PopUpAds", "checkHosts");
		}

		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(
					LibraryConstants.HOSTS_PATH)));

			if (ads.debug) {
				Log.e("PopUpAds", "loaded hosts file");
			}

			String res = null;

			while ((res = in.readLine()) != null) {
				if (res.contains("admob") || res.contains("AdAway")) {

					if (ads.debug) {
						Log.e("PopUpAds", "Ad blocking detected!");
					}

					in.close();
					PreferenceManager.getDefaultSharedPreferences(ads.getApplicationContext()).edit()
							.putBoolean("adBlocking", true).commit();

					ads.showAdsUnavailableDialog();
					return;
				}
			}

			in.close();

			if (ads.debug) {
				Log.e("PopUpAds", "hosts seem OK!");
			}

			PreferenceManager.getDefaultSharedPreferences(ads.getApplicationContext()).edit()
					.putBoolean("adBlocking", false).commit();

			ads.hideRunnable.run();
		} catch (Exception e) {
			Log.e("PopUpAds", "Exception 1", e);
		}
	}
}
