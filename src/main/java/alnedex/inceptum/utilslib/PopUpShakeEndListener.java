package alnedex.inceptum.utilslib;

import android.view.animation.Animation;
import android.widget.LinearLayout;

class PopUpShakeEndListener implements Animation.AnimationListener {

	final PopUpShakeRunner shakeRunner;

	PopUpShakeEndListener(PopUpShakeRunner r) {
		shakeRunner = r;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) shakeRunner.loop.popUp.contentView.getLayoutParams();

		if (shakeRunner.loop.popUp.windowView != null && shakeRunner.loop.popUp.windowView.getParent() != null
				&& lp.height < AppUtils.dpToPx(shakeRunner.loop.popUp, 100)) {
			if (shakeRunner.loop.popUp.angle > 360) {
				lp.height += AppUtils.dpToPx(shakeRunner.loop.popUp.getApplicationContext(), 10);
				shakeRunner.loop.popUp.contentView.setLayoutParams(lp);
				shakeRunner.loop.popUp.angle = 0;
			} else {
				shakeRunner.loop.popUp.angle++;
			}
		}

		shakeRunner.loop.popUp.windowManager.updateViewLayout(shakeRunner.loop.popUp.windowView,
				shakeRunner.loop.popUp.windowParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
