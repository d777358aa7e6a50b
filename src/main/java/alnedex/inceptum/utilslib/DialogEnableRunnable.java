package alnedex.inceptum.utilslib;

import android.app.AlertDialog;

class DialogEnableRunnable implements Runnable {

	final PopUpAds ads;
	private final AlertDialog dialog;

	DialogEnableRunnable(PopUpAds p, AlertDialog d) {
		ads = p;
		dialog = d;
	}

	@Override
	public void run() {
		try {
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(true);
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setClickable(true);
			dialog.setCancelable(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
