package alnedex.inceptum.utilslib;

import android.content.DialogInterface;

/**
 * Back or an outside touch cancels; this ends DialogHelper with the dialog.
 */
class FinishOnCancelListener implements DialogInterface.OnCancelListener {

	final DialogHelper helper;

	FinishOnCancelListener(DialogHelper h) {
		helper = h;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		helper.finish();
	}

}
