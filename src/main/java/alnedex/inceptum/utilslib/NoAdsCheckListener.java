package alnedex.inceptum.utilslib;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Stores the ad-close dialog's checkbox as "no_ads_close_dialog", which PopUpCloseListener reads.
 */
class NoAdsCheckListener implements CompoundButton.OnCheckedChangeListener {

	final DialogHelper helper;

	NoAdsCheckListener(DialogHelper h) {
		helper = h;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// commit writes synchronously, so a read right after sees the new value.
		PreferenceManager.getDefaultSharedPreferences(helper).edit()
				.putBoolean("no_ads_close_dialog", isChecked).commit();
	}

}
