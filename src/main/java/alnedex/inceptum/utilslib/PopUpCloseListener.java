package alnedex.inceptum.utilslib;

import android.preference.PreferenceManager;
import android.view.View;

class PopUpCloseListener implements View.OnClickListener {

	final PopUpShowRunnable owner;

	PopUpCloseListener(PopUpShowRunnable r) {
		owner = r;
	}

	@Override
	public void onClick(View v) {
		owner.ads.hideRunnable.run();

		if (System.currentTimeMillis() - owner.ads.startTime < 4000
				&& !PreferenceManager.getDefaultSharedPreferences(owner.ads.getApplicationContext())
						.getBoolean("no_ads_close_dialog", false)) {
			AppUtils.openDialog(owner.ads.getApplicationContext(), "n.i.adsclose");
		}
	}

}
