package alnedex.inceptum.utilslib;

import android.app.AlertDialog;

/**
 * Turns the nag's "Sure!" button back on.
 */
class EnableButtonRunnable implements Runnable {

	final DialogHelper helper;
	private final AlertDialog dialog;
	private final int button;

	EnableButtonRunnable(DialogHelper h, AlertDialog d) {
		this(h, d, AlertDialog.BUTTON_POSITIVE);
	}

	EnableButtonRunnable(DialogHelper h, AlertDialog d, int whichButton) {
		helper = h;
		dialog = d;
		button = whichButton;
	}

	@Override
	public void run() {
		// getButton returns null until the dialog is shown, so run this only after show().
		dialog.getButton(button).setEnabled(true);
		dialog.getButton(button).setClickable(true);
	}
}
