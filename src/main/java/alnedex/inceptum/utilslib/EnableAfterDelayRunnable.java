package alnedex.inceptum.utilslib;

import android.app.AlertDialog;

/**
 * Turns the nag's "Maybe later" button back on.
 */
class EnableAfterDelayRunnable extends EnableButtonRunnable {

	/**
	 * Same as the parent, aimed at the negative button.
	 */
	EnableAfterDelayRunnable(DialogHelper h, AlertDialog d) {
		super(h, d, AlertDialog.BUTTON_NEGATIVE);
	}
}
