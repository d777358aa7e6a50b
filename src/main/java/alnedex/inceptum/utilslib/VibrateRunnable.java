package alnedex.inceptum.utilslib;

import android.content.Context;
import android.os.Vibrator;

class VibrateRunnable implements Runnable {

	final InterstitialAdService service;

	VibrateRunnable(InterstitialAdService s) {
		service = s;
	}

	@Override
	public void run() {
		service.dragEnabled = true;

		try {
			Vibrator v = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(new long[] { 0, 50 }, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
