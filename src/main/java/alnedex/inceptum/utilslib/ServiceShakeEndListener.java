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
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconShake.loop.service.contentView.getLayoutParams();

		if (iconShake.loop.service.windowView != null && iconShake.loop.service.windowView.getParent() != null
				&& lp.height < AppUtils.dpToPx(iconShake.loop.service, 100)) {
			if (iconShake.loop.service.angle > 360) {
				lp.height += AppUtils.dpToPx(iconShake.loop.service.getApplicationContext(), 10);
				iconShake.loop.service.contentView.setLayoutParams(lp);
				iconShake.loop.service.angle = 0;
			} else {
				iconShake.loop.service.angle++;
			}
		}

		iconShake.loop.service.windowManager.updateViewLayout(iconShake.loop.service.windowView,
				iconShake.loop.service.windowParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
