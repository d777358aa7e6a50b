package alnedex.inceptum.utilslib;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopUpHideRunnable implements Runnable {

	final PopUpAds ads;

	PopUpHideRunnable(PopUpAds a) {
		ads = a;
	}

	@SuppressLint("Wakelock")
	@Override
	public void run() {
		ads.handler.removeCallbacks(this);

		try {
			if (ads.debug) {
				Log.e("PopUpAds", "hideAd");
			}

			if (ads.adView == null || ads.adContainer == null) {
				ads.clean();
			} else {
				try {
					ads.adView.destroy();
				} catch (Exception e) {
					e.printStackTrace();
				}

				Animation slideAnimation = null;
				try {
					slideAnimation = AnimationUtils.loadAnimation(ads.getApplicationContext(),
							AnimationIds.slide_down);
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}

				if (slideAnimation != null) {
					slideAnimation.setFillAfter(true);

					ads.adContainer.findViewById(ViewIds.frame).startAnimation(slideAnimation);

					ads.handler.postDelayed(new PopUpRemoveRunnable(this), 1200);
				} else {
					ads.clean();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
