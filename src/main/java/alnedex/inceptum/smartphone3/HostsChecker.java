package alnedex.inceptum.smartphone3;

import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import alnedex.inceptum.utilslib.LibraryConstants;

/**
 * Background thread that scans the hosts file for ad-blocking entries and records the outcome as
 * the "adBlocking" preference.
 */
class HostsChecker extends Thread {

	final SP_MainActivity activity;

    HostsChecker(SP_MainActivity activity)
    {
    	this.activity = activity;
    }

    public void run()
    {
        if( SP_MainActivity.debug ) Log.e( "MyAds", "checkHosts" );

        try
        {
        	// Any read failure falls to the catch block, which leaves the stored "adBlocking"
        	// value as it was.
        	BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(LibraryConstants.HOSTS_PATH)));
        	if( SP_MainActivity.debug ) Log.e( "MyAds", "loaded hosts file" );

            String line;
            while( (line = in.readLine()) != null )
            {
                // The match is case-sensitive and the first hit ends the scan.
                if( line.contains("admob") || line.contains("AdAway") )
                {
                    if( SP_MainActivity.debug ) Log.e( "MyAds", "Ad blocking detected!" );
                    in.close();
                    PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putBoolean("adBlocking",true).commit();
                    // This is called from the worker thread, not the UI thread.
                    activity.showNagIfBlocked();
                    return;
                }
            }

            in.close();
            if( SP_MainActivity.debug ) Log.e( "MyAds", "hosts seem OK!" );

            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putBoolean("adBlocking",false).commit();
        }
        catch( Exception e )
        {
            Log.e( "MyAds", "Exception 1", e );
            return;
        }
    }

}
