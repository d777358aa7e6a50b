/*
 * Marks the pop-up as vibrated, then requests a single short vibration.
 */
package alnedex.inceptum.utilslib;

import android.content.Context;
import android.os.Vibrator;

class PopUpVibrateRunnable implements Runnable {
	private final InterstitialAdPopUp popUp;

	PopUpVibrateRunnable(InterstitialAdPopUp interstitialAdPopUp) {
		this.popUp = interstitialAdPopUp;
	}  

	@Override
	public void run() {
		// The flag is set before the try block, so it stays true even if the vibration call fails.
		popUp.vibrated = true;
		try {
			Vibrator vibrator = (Vibrator) this.popUp.getSystemService(Context.VIBRATOR_SERVICE);
			// The pattern waits 0 ms and then vibrates for 50 ms. A repeat index of -1 plays it
			// once.
			long[] pattern = {0,50 };
			vibrator.vibrate(pattern, -1);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
