// Stand-in for the ad service's request builder (the real ad SDK is not served).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
	private final List<String> testDevices = new ArrayList<String>();

	/** Adds a test device. */
	public d_2 b(String deviceId) {
		testDevices.add(deviceId);
		return this;
	}

	/** Builds the request. */
	public b_2 a() {
		return new b_2(testDevices);
	}
}
