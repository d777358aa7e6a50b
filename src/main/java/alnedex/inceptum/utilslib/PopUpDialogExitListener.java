package alnedex.inceptum.utilslib;

import android.content.DialogInterface;

class PopUpDialogExitListener implements DialogInterface.OnClickListener {

	final PopUpAds ads;

	PopUpDialogExitListener(PopUpAds p) {
		ads = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ads.overridePendingTransition(0, 0);
		ads.finish();
	}

}
