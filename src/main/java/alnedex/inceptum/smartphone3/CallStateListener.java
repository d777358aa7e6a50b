package alnedex.inceptum.smartphone3;

import android.app.Service;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Tracks the call state, stops the service when calls end, and can auto-answer on a headset.
 */
class CallStateListener extends PhoneStateListener {
	
	final SP_Service service;
	
	CallStateListener(SP_Service service) {
		this.service = service;
	}
	
	public void onCallStateChanged(int state, String incomingNumber)
	{
		service.callState = state;
		service.lastNumber = incomingNumber;
		if( service.debug ) Log.e( "SP Service", "state: " + state + " num: " + service.lastNumber );
		// IDLE means no call, so the service has nothing left to do.
		if( state == TelephonyManager.CALL_STATE_IDLE ) service.stopSelf();
		else if( state == TelephonyManager.CALL_STATE_RINGING && (((AudioManager)service.getSystemService(Service.AUDIO_SERVICE)).isBluetoothA2dpOn() || ((AudioManager)service.getSystemService(Service.AUDIO_SERVICE)).isWiredHeadsetOn()) && service.handsfree && !SP_Service.callAnswered )
		{
			// Auto-answers after handsfreeDelay only when Bluetooth A2DP or a wired headset is
			// active.
			service.handler.postDelayed( new CallAnswerRunnable(this), service.handsfreeDelay );
		}
	}
}
