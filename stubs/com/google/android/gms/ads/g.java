// Stand-in for the ad service's interstitial (the real ad SDK is not served): it loads as the request
// (b_2) says, and showing a loaded one reports it opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class g implements b_2.Delivery {
	private AdListener listener;
	private String adUnitId;
	private boolean loaded = false;

	public g(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/** Loads an ad for the request. */
	public void a(b_2 request) {
		loaded = false;
		b_2.deliver(this);
	}

	/** Sets the listener. */
	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** Whether an ad has loaded and not been shown yet. */
	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad. */
	public void b() {
		if (!loaded)
			return;
		loaded = false;
		if (listener != null) {
			listener.b();
			listener.c();
		}
	}

	public AdListener listener() {
		return listener;
	}

	public void loaded() {
		loaded = true;
	}
}
