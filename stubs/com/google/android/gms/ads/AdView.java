// Stand-in for the ad service's banner view (no ad service runs here): a plain box that reads
// "Ad" once a load has answered, and tells its listener as the request says.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements AdRequest.Delivery {
	private AdListener listener;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
	}

	public void setAdSize(AdSize size) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.widthDp * density));
		setMinimumHeight((int) (size.heightDp * density));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads without size or unit ID; the real AdView throws.
	 */
	public void loadAd(AdRequest request) {
		AdRequest.deliver(this);
	}

	/** Later answers reach no listener. */
	public void destroy() {
		listener = null;
	}

	public AdListener listener() {
		return listener;
	}

	public void loaded() {
		setBackgroundColor(Color.rgb(255, 214, 102));
		setText("Ad");
	}
}
