package alnedex.inceptum.smartphone3;

import android.app.Service;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

/**
 * Turns on the speakerphone for an active call.
 */
class SpeakerOnRunnable implements Runnable {
	final SP_Service service;

	SpeakerOnRunnable(SP_Service service) {
		this.service = service;
	}

	public void run() {
		if( service.callState == TelephonyManager.CALL_STATE_IDLE ) return;
		
		// Clears other queued copies so that the task acts only once per post.
		service.handler.removeCallbacks( this );
		AudioManager audioManager = (AudioManager)service.getSystemService( Service.AUDIO_SERVICE );
		audioManager.setMode( AudioManager.MODE_CURRENT );
		audioManager.setSpeakerphoneOn( true );
		
		SP_Service.sending = true;
	}
}
