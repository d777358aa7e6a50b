/*
 * Repeats every 5000 ms while the pop-up's adContainer exists, running PopUpShakeRunner on the UI
 * thread. When the container is null, it calls reset, which ends the loop.
 */
package alnedex.inceptum.utilslib;

class PopUpShakeLoopRunnable implements Runnable {

	final InterstitialAdPopUp popUp;
	
	PopUpShakeLoopRunnable(InterstitialAdPopUp popUp) {
		this.popUp = popUp;
	}
	
	@Override
	public void run() {

		if (popUp.adContainer == null) 
			popUp.reset();
		else {
			popUp.handler.postDelayed(popUp.adCheckTask, 5000);
			popUp.runOnUiThread(new PopUpShakeRunner(this));
		}
	}
}
