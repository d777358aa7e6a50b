package alnedex.inceptum.smartphone3;

import android.util.Log;

/**
 * Ad listener that closes the activity when its callback fires.
 */
class AdFinishListener extends com.google.android.gms.ads.AdListener {

	final SP_MainActivity activity;
	
    AdFinishListener(SP_MainActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void onAdOpened()
    {
         // The activity is finished before the log line runs.
         activity.finish();
         Log.e("tag", "onAdOpened");
    }

}
