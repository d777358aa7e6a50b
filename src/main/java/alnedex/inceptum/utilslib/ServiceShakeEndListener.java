package alnedex.inceptum.utilslib;

import android.view.animation.Animation;
import android.widget.LinearLayout;

class ServiceShakeEndListener implements Animation.AnimationListener {

	final ServiceShakeRunner iconShake;

	ServiceShakeEndListener(ServiceShakeRunner r) {
		iconShake = r;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconShake.loop.service.adIcon.getLayoutParams();

		if (iconShake.loop.service.adContainer != null && iconShake.loop.service.adContainer.getParent() != null
				&& lp.height < AppUtils.dpToPx(iconShake.loop.service, 100)) {
			if (iconShake.loop.service.counter > 360) {
				lp.height += AppUtils.dpToPx(iconShake.loop.service.getApplicationContext(), 10);
				iconShake.loop.service.adIcon.setLayoutParams(lp);
				iconShake.loop.service.counter = 0;
			} else {
				iconShake.loop.service.counter++;
			}

			iconShake.loop.service.windowManager.updateViewLayout(iconShake.loop.service.adContainer,
					iconShake.loop.service.layoutParams);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
