package alnedex.inceptum.utilslib;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopUpShakeRunner implements Runnable {

	final PopUpShakeLoopRunnable loop;

	PopUpShakeRunner(PopUpShakeLoopRunnable h) {
		loop = h;
	}

	@Override
	public void run() {
		Animation rotateAnimation = AnimationUtils.loadAnimation(loop.popUp.getApplicationContext(),
				AnimationIds.shake);

		rotateAnimation.setAnimationListener(new PopUpShakeEndListener(this));

		View iconView = loop.popUp.adContainer.findViewById(ViewIds.icon);

		iconView.startAnimation(rotateAnimation);
	}

}
