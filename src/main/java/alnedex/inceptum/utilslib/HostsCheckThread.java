package alnedex.inceptum.utilslib;

import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

class HostsCheckThread extends Thread {

	final InterstitialAdService service;

	HostsCheckThread(InterstitialAdService s) {
		service = s;
	}

	@Override
	public void run() {
		if (service.debug) {
			Log.e(service.TAG, "checkHosts");
		}

		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(
					LibraryConstants.HOSTS_PATH)));

			if (service.debug) {
				Log.e(service.TAG, "loaded hosts file");
			}

			String res = null;

			while ((res = in.readLine()) != null) {
				if (res.contains("admob") || res.contains("AdAway")) {

					if (service.debug) {
						Log.e(service.TAG, "Ad blocking detected!");
					}

					in.close();
					PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).edit()
							.putBoolean("adBlocking", true).commit();

					AppUtils.openDialog(service, "n.i.nag");
					return;
				}
			}

			in.close();

			if (service.debug) {
				Log.e(service.TAG, "hosts seem OK!");
			}

			PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).edit()
					.putBoolean("adBlocking", false).commit();

			service.stopSelf();
		} catch (Exception e) {
			Log.e(service.TAG, "Exception 1", e);
		}
	}
}
