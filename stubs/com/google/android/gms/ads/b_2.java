// Stand-in for the ad service's request (the real ad SDK is not served). It serves no ads: a load
// answers on the main looper with a received ad, or fails once with the code a test gave failNextLoad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class b_2 {
	/** The emulator's test-device id. */
	public static final String a = "B3EEABB8EE11C2BE770B684D95219ECB";

	private static int nextError = 0;

	final java.util.List<String> testDevices;

	b_2(java.util.List<String> testDevices) {
		this.testDevices = testDevices;
	}

	/** Makes the next load fail with the given error code; for a test's own call only. */
	public static void failNextLoad(int errorCode) {
		nextError = errorCode;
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
					listener.a();
				else
					listener.onAdFailedToLoad(error);
			}
		});
	}
}
