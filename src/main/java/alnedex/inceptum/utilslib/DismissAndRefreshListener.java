package alnedex.inceptum.utilslib;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Yes, I do" after an ad was closed too soon: shows this app's pop-up ad again.
 */
class DismissAndRefreshListener implements DialogInterface.OnClickListener {

	final DialogHelper helper;

	DismissAndRefreshListener(DialogHelper h) {
		helper = h;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(helper, PopUpAds.class);
		intent.putExtra("pkg", helper.getPackageName());
		// Starts the ad before finish, while the helper is still a live context.
		helper.startActivity(intent);
		dialog.dismiss();
		helper.finish();
	}

}
