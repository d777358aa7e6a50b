// Stand-in for the ad service's listener (the real ad SDK is not served): a() ad received,
// b() ad opened, c() ad closed, d() left the app, onAdFailedToLoad(int) load failed.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
