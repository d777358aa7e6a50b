package alnedex.inceptum.smartphone3;

import android.content.Context;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;

/**
 * Ends the current call through the hidden ITelephony endCall method, then stops the service.
 */
class EndCallRunnable implements Runnable {
	final SP_Service service;

	EndCallRunnable(SP_Service service) {
		this.service = service;
	}

	public void run()	{
		// There is nothing to end when no call is active.
		if( service.callState == TelephonyManager.CALL_STATE_IDLE ) return;

		try {
			TelephonyManager tm = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
			Class<?> c = Class.forName(tm.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			Object telephonyService = m.invoke(tm); // Get the internal ITelephony object

			c = Class.forName(telephonyService.getClass().getName());
			m = c.getDeclaredMethod("endCall");
			m.setAccessible(true);
			m.invoke(telephonyService);

			Log.w("SP Service", "callEnd");
			Toast.makeText(service.getBaseContext(), R.string.call_ended, Toast.LENGTH_LONG).show();

			// Only a call that was rejected while still ringing gets the SMS reply.
			if (service.callState == TelephonyManager.CALL_STATE_RINGING && service.sendSms) {
				// Reply to the rejected caller with the configured SMS text
				service.sendSms(service.lastNumber, PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).getString("sms text", service.getResources().getString(R.string.sms_text)));
				Toast.makeText(service.getBaseContext(), R.string.sms_sent, Toast.LENGTH_LONG).show();
			}

			SP_Service.sending = true;
		} catch (Exception e) { // Many things can go wrong with reflection calls
			e.printStackTrace();
		} finally {
			// The service stops whether or not the reflection succeeded.
			service.stopSelf();
		}    
	}
}
