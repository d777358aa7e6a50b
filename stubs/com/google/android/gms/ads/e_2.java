// Stand-in for the ad service's ad size (the real ad SDK is not served): g is the 320x50 dp banner.
package com.google.android.gms.ads;

public final class e_2 {
	public static final e_2 g = new e_2(320, 50);

	final int widthDp;
	final int heightDp;

	e_2(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
