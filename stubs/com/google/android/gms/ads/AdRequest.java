// Stand-in for the ad service's request (no ad service runs here). It serves no ads: a load
// answers on the main looper with a received ad, or fails once with the code a test gave failNextLoad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	private static int nextError = 0;

	final List<String> testDevices;

	AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	/** Makes the next load fail with the given error code; for a test's own call only. */
	public static void failNextLoad(int errorCode) {
		nextError = errorCode;
	}

	public static final class Builder {
		private final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevices);
		}
	}

	interface Delivery {
		AdListener listener();

		void loaded();
	}

	static void deliver(final Delivery delivery) {
		final int error = nextError;
		nextError = 0;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AdListener listener = delivery.listener();
				if (error == 0)
					delivery.loaded();
				if (listener == null)
					return;
				if (error == 0)
					listener.onAdLoaded();
				else
					listener.onAdFailedToLoad(error);
			}
		});
	}
}
