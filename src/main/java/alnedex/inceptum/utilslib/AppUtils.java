package alnedex.inceptum.utilslib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class AppUtils {

	/**
	 * The telephony device id on a phone, Build.SERIAL on a device without a phone radio.
	 */
	public static String getDeviceIdentifier(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE)
			return tm.getDeviceId();
		return Build.SERIAL;
	}

	/**
	 * Starts DialogHelper with the action that picks its dialog.
	 */
	public static void openDialog(Context context, String action) {
		Intent intent = new Intent(context, DialogHelper.class);
		intent.setAction(action);
		// NEW_TASK lets a service or the application context start the dialog activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Starts InterstitialAdService for the caller's package with the icon its overlay shows.
	 */
	public static void startAdService(Context context, int iconResource) {
		Intent intent = new Intent(context, InterstitialAdService.class);
		intent.putExtra("iconResource", iconResource);
		// Tells the ad service which app asked.
		intent.putExtra("pkg", context.getPackageName());
		context.startService(intent);
	}

	public static int dpToPx(Context context, int dp) {
		// Rounds to nearest: 10 dp at density 1.5 gives 15 px; 3 dp gives 4.5, rounded to 5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// An unknown package throws rather than returning null.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network, or one still connecting, counts as offline.
		return info != null && info.isConnected();
	}
}
