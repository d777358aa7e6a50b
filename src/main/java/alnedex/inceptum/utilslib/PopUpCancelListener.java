package alnedex.inceptum.utilslib;

import android.content.DialogInterface;

class PopUpCancelListener implements DialogInterface.OnCancelListener {

	final PopUpAds ads;

	PopUpCancelListener(PopUpAds p) {
		ads = p;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		ads.finish();
		ads.overridePendingTransition(0, 0);
	}

}
