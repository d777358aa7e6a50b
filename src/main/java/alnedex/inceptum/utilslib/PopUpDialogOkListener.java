package alnedex.inceptum.utilslib;

import android.content.DialogInterface;

class PopUpDialogOkListener implements DialogInterface.OnClickListener {

	final PopUpAds ads;

	PopUpDialogOkListener(PopUpAds p) {
		ads = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (a.a.a.c.a()) {
			ads.clearHosts();
			dialog.dismiss();
		}
	}
}
