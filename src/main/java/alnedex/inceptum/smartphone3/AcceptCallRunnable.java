package alnedex.inceptum.smartphone3;

import android.content.Context;
import android.telecom.TelecomManager;

/**
 * Answers the ringing call and marks it answered, so it is never answered twice.
 */
class AcceptCallRunnable implements Runnable {
	final SP_Service service;

	AcceptCallRunnable(SP_Service service) {
		this.service = service;
	}

	public void run() {
		// The flag is static, so it holds across runs until SP_Service.onCreate clears it; any
		// second run does nothing.
		if( SP_Service.callAnswered ) return;
		SP_Service.callAnswered = true;
		((TelecomManager)service.getSystemService( Context.TELECOM_SERVICE )).acceptRingingCall();
	}
}
