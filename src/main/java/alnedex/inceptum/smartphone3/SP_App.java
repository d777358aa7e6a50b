package alnedex.inceptum.smartphone3;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * The application: keeps the account code current and answers the licence and ad-interval checks.
 */
public class SP_App extends Application {

	/** How long after an ad ("stamp") the next one may show. */
	static final long AD_INTERVAL = 60 * 60 * 1000;

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs at every process start, so the stored code follows the accounts present now.
		AccountCodes.storeAccountCode(this);
	}

	/** True only when the device's owner stands in the owner table. */
	public boolean getLicensed() {
		return AccountCodes.lookupOwnerName(this) != null;
	}

	/** True when the last ad was shown longer ago than the interval. */
	public boolean isStampExpired() {
		long stamp = PreferenceManager.getDefaultSharedPreferences(this).getLong("stamp", 0);
		// A missing stamp reads as 0 and so counts as expired. The test is strictly greater:
		// exactly AD_INTERVAL after the stamp is not yet expired.
		return System.currentTimeMillis() - stamp > AD_INTERVAL;
	}
}
