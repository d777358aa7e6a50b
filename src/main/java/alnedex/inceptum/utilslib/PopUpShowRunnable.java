package alnedex.inceptum.utilslib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

class PopUpShowRunnable implements Runnable {

	final PopUpAds ads;

	PopUpShowRunnable(PopUpAds a) {
		ads = a;
	}

	@Override
	public void run() {
		ads.handler.removeCallbacks(this);
		ads.handler.removeCallbacks(ads.hideRunnable);

		if (ads.debug) {
			Log.e("PopUpAds", "addAdView()");
		}

		if (ads.adView == null) {
			ads.loadBanner();
			if (ads.debug) {
				Log.e("PopUpAds", "admob == null ?!?");
			}
		} else {
			if (ads.debug) {
				Log.e("PopUpAds", "showing ad - adAdView");
			}

			ads.adContainer = (ViewGroup) ads.getLayoutInflater().inflate(LayoutIds.ads_layout, null);
			ads.windowManager = (WindowManager) ads.getSystemService(Context.WINDOW_SERVICE);

			LayoutParams params = new LayoutParams();
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			params.height = LayoutParams.WRAP_CONTENT;
			params.width = LayoutParams.WRAP_CONTENT;
			params.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL
					| LayoutParams.FLAG_KEEP_SCREEN_ON;
			params.format = PixelFormat.TRANSLUCENT;
			params.windowAnimations = android.R.style.Animation_Translucent;
			params.type = LayoutParams.TYPE_SYSTEM_ALERT;
			params.windowAnimations = 0;

			ads.windowManager.addView(ads.adContainer, params);

			ads.startTime = System.currentTimeMillis();

			ads.adContainer.findViewById(ViewIds.close).setOnClickListener(new PopUpCloseListener(this));
			
			ViewGroup.LayoutParams lp = ads.adContainer.findViewById(ViewIds.adlayout).getLayoutParams();
			lp.height = LayoutParams.WRAP_CONTENT;
			lp.width = ads.screenWidth;
			ads.adContainer.findViewById(ViewIds.adlayout).setLayoutParams(lp);
			
			ViewGroup.LayoutParams lpp = ads.adContainer.findViewById(ViewIds.titleLayout).getLayoutParams();
			lpp.width = ads.screenWidth;
			ads.adContainer.findViewById(ViewIds.titleLayout).setLayoutParams(lpp);
			
			((TextView) ads.adContainer.findViewById(ViewIds.titleText)).setText("Ad by "
					+ ads.adConfig.getTitle());

			((ViewGroup) ads.adContainer.findViewById(ViewIds.adlayout)).addView(ads.adView);

			try {
				Animation slideAnimation = AnimationUtils.loadAnimation(ads.getApplicationContext(),
						AnimationIds.slide_up);

				ads.adContainer.findViewById(ViewIds.frame).startAnimation(slideAnimation);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}

			ads.adContainer.setVisibility(View.VISIBLE);

			ads.handler.postDelayed(ads.hideRunnable, 30 * 1000);

			PreferenceManager.getDefaultSharedPreferences(ads.getApplicationContext()).edit()
					.putLong("stamp", System.currentTimeMillis()).commit();
		}
	}
}
