package alnedex.inceptum.utilslib;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a page, then closes the dialog and the activity.
 */
class OpenPageListener implements DialogInterface.OnClickListener {

	final DialogHelper helper;
	private final String page;

	OpenPageListener(DialogHelper h, String uri) {
		helper = h;
		page = uri;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The page opens before dismiss and finish, while the helper is still a live context.
		helper.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
		dialog.dismiss();
		helper.finish();
	}

}
