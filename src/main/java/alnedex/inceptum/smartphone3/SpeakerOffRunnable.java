/*
 * Turns the speakerphone off during a call, then sets the static sending flag shared through
 * SP_Service.
 */
package alnedex.inceptum.smartphone3;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

class SpeakerOffRunnable implements Runnable {
	
	 final SP_Service service;
	 
	 SpeakerOffRunnable(SP_Service service) {
		 this.service = service;
	}
	 
    @Override
	 public void run() {
		 // While the call state is idle, no audio mode changes are made.
		 if (service.callState == TelephonyManager.CALL_STATE_IDLE)
			 return;
					
		 // Removes any further pending posts of this runnable from the service's handler before it
		 // acts.
		 service.handler.removeCallbacks(this);
		 AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
		 audioManager.setMode(AudioManager.MODE_CURRENT);
		 audioManager.setSpeakerphoneOn(false);
		 
		 SP_Service.sending = true;
	 }
}
