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
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) shakeRunner.loop.popUp.adIcon.getLayoutParams();

		if (shakeRunner.loop.popUp.adContainer != null && shakeRunner.loop.popUp.adContainer.getParent() != null
				&& lp.height < AppUtils.dpToPx(shakeRunner.loop.popUp, 100)) {
			if (shakeRunner.loop.popUp.counter > 360) {
				lp.height += AppUtils.dpToPx(shakeRunner.loop.popUp.getApplicationContext(), 10);
				shakeRunner.loop.popUp.adIcon.setLayoutParams(lp);
				shakeRunner.loop.popUp.counter = 0;
			} else {
				shakeRunner.loop.popUp.counter++;
			}

			shakeRunner.loop.popUp.windowManager.updateViewLayout(shakeRunner.loop.popUp.adContainer,
					shakeRunner.loop.popUp.layoutParams);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
