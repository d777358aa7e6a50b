package alnedex.inceptum.utilslib;

import android.content.DialogInterface;

/**
 * Closes the dialog and ends DialogHelper, leaving no empty activity behind.
 */
class DismissAndFinishListener implements DialogInterface.OnClickListener {

	final DialogHelper helper;

	DismissAndFinishListener(DialogHelper h) {
		helper = h;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		helper.finish();
	}

}
