package alnedex.inceptum.utilslib;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ServiceShakeRunner implements Runnable {

	final ServiceShakeLoopRunnable loop;

	ServiceShakeRunner(ServiceShakeLoopRunnable h) {
		loop = h;
	}

	@Override
	public void run() {
		Animation rotateAnimation = AnimationUtils.loadAnimation(loop.service.getApplicationContext(),
				AnimationIds.shake);

		rotateAnimation.setAnimationListener(new ServiceShakeEndListener(this));

		View iconView = loop.service.adContainer.findViewById(ViewIds.icon);

		iconView.startAnimation(rotateAnimation);
	}

}
