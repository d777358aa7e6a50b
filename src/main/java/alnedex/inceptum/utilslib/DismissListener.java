package alnedex.inceptum.utilslib;

import android.content.DialogInterface;

/**
 * The nag's "Sure!": goes on to the code entry.
 */
class DismissListener implements DialogInterface.OnClickListener {

	final DialogHelper helper;

	DismissListener(DialogHelper h) {
		helper = h;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity stays open for the code entry.
		dialog.dismiss();
		helper.showCodeEntryDialog();
	}

}
