package alnedex.inceptum.smartphone3;

import android.preference.PreferenceManager;
import android.util.Log;

class MainAdListener extends com.google.android.gms.ads.AdListener {

	final SP_MainActivity activity;
	
    MainAdListener(SP_MainActivity activity) {
    	this.activity = activity;
    }

    /**
     * Records the time of the last received ad under "stamp".
     */
    @Override
    public void onAdLoaded()
	{
		super.onAdLoaded();

        if( SP_MainActivity.debug ) Log.e("SP_MainActivity", "onReceiveAd" );
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putLong("stamp", System.currentTimeMillis()).commit();
	}
    
    @Override
    public void onAdFailedToLoad( int error )
	{
		super.onAdFailedToLoad(error);
		if( SP_MainActivity.debug ) Log.e("SP_MainActivity", "AdMob error: " + error );
		// Only error code 2 with a live network leads to the ad-block check.
		if( activity.isNetworkAvailable() && error == 2 )
		{
			// If blocking was already recorded, the nag is shown without rescanning the hosts
			// file.
			if( PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("adBlocking", false) )
				activity.showNagIfBlocked();
			else
			{
				if (SP_MainActivity.debug) Log.e("SP_MainActivity", "No root, no adblocking registered - go check hosts");
				// A Thread can be started only once, so a second call here on the same worker
				// throws IllegalThreadStateException.
				activity.worker.start();
			}
		}
	}
    
    @Override
    public void onAdOpened()
	{
		super.onAdOpened();
		if( SP_MainActivity.debug ) Log.d("SP_MainActivity", "onAdOpened" );
	}

    public void onAdClosed()
	{
		super.onAdClosed();
	}

    public void onAdLeftApplication()
	{
		super.onAdLeftApplication();
	}

}
