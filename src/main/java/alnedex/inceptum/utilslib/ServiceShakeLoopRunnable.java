package alnedex.inceptum.utilslib;

class ServiceShakeLoopRunnable implements Runnable {

	final InterstitialAdService service;

	ServiceShakeLoopRunnable(InterstitialAdService s) {
		service = s;
	}

	@Override
	public void run() {
		if (service.adContainer != null) {

			service.handler.postDelayed(this, 5000);
			service.handler.post(new ServiceShakeRunner(this));
		}
	}
}
