package alnedex.inceptum.smartphone3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Starts SP_Service when the phone rings or goes off-hook.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		// IDLE or a missing state starts nothing. If the service already runs, it gets another
		// onStartCommand, not a second onCreate.
		if( TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) )
			context.startService( new Intent(context, SP_Service.class) );
	}
}
