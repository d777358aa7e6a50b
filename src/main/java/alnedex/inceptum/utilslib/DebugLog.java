package alnedex.inceptum.utilslib;

import android.util.Log;

public class DebugLog {
	
	public static boolean enabled = true;

	public static void logError(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}

}
