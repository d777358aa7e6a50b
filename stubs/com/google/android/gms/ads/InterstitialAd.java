// Stand-in for the ad service's interstitial (no ad service runs here): it loads as the request
// says, and showing a loaded one reports it opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.Delivery {
	private AdListener listener;
	private String adUnitId;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		AdRequest.deliver(this);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Whether an ad has loaded and not been shown yet. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad: it reports opened, then closed. */
	public void show() {
		if (!loaded)
			return;
		loaded = false;
		if (listener != null) {
			listener.onAdOpened();
			// Closes at once; the real ad waits for the user.
			listener.onAdClosed();
		}
	}

	public AdListener listener() {
		return listener;
	}

	public void loaded() {
		loaded = true;
	}
}
