// Stand-in for the ad service's banner view (the real ad SDK is not served): a plain box that reads
// "Ad" once a load has answered, and tells its listener as the request (b_2) says.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class f extends TextView implements b_2.Delivery {
	private AdListener listener;
	private String adUnitId;

	public f(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
	}

	public void setAdSize(e_2 size) {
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

	/** Loads an ad for the request. */
	public void a(b_2 request) {
		b_2.deliver(this);
	}

	/** Destroys the banner: later answers reach no listener. */
	public void b() {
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
