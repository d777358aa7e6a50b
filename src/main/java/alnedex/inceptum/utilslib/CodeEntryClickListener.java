package alnedex.inceptum.utilslib;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.EditText;

/**
 * OK of the code entry: an entry equal to the stored code (above 1) shows the rate dialog, any other
 * entry the fail dialog.
 */
class CodeEntryClickListener implements DialogInterface.OnClickListener {

	final DialogHelper helper;
	private final EditText edit;

	CodeEntryClickListener(DialogHelper h, EditText e) {
		helper = h;
		edit = e;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int code = PreferenceManager.getDefaultSharedPreferences(helper).getInt("code", 0);
		// Codes 0 (unset) and 1 never match. "" + code is the plain decimal text, so "007" fails
		// for 7.
		if (code > 1 && edit.getText().toString().equals("" + code))
			helper.showRateDialog();
		else
			helper.showFailDialog();
	}

}
