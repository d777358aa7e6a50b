package alnedex.inceptum.smartphone3;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Tracks near and far proximity readings to answer a call or to switch the speaker around the
 * user's ear.
 */
class ProximityListener implements SensorEventListener {

	final SP_Service service;
	
	ProximityListener(SP_Service service) {
		this.service = service;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@SuppressLint("Wakelock")
	public void onSensorChanged(SensorEvent event) {
		float value = event.values[0];
		// A reading is "near" if it is below the sensor's maximum range or below 1. This covers
		// sensors that report only a binary near/far value.
		if( value < service.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY).getMaximumRange() || value < 1 )
		{
			service.near = true;
			service.lastNearTime = System.currentTimeMillis(); 
			if( service.debug ) Log.d( "SP Service", "Proximiy CLOSE" );

			if( service.activated )
			{
				// Answers only a ringing call, and only if the last far reading is more than 500
				// ms old or there has been none.
				if( service.callState == TelephonyManager.CALL_STATE_RINGING && !SP_Service.callAnswered && service.answerCallEnabled && (service.lastNearTime-service.lastFarTime > 500 || service.lastFarTime == 0) )
					service.handler.post( service.answerCallTask );
				else if( service.debug )
				{
					Log.d( "SP Service", "CALL ANSWER FAILED:" );
					Log.d( "SP Service", "phoneState: " + service.callState );
					Log.d( "SP Service", "callAnswered: " + SP_Service.callAnswered );
					Log.d( "SP Service", "(timeClose - timeFar > 500 || timeFar == 0): " + ((service.lastNearTime-service.lastFarTime > 500) || (service.lastFarTime == 0)) );
				}

				// When the phone comes near the ear during a call, the speaker-off task is
				// scheduled and any pending speaker-on is cancelled.
				if( service.callState == TelephonyManager.CALL_STATE_OFFHOOK && service.autoSpeaker )
				{
					service.handler.postDelayed( service.speakerOffTask, service.speakerOffDelay );
					service.handler.removeCallbacks( service.speakerOnTask );

					if( service.debug ) Log.e( "SP Service", "Proximity auto speaker OFF" );
				}
			}
			else if( service.debug ) Log.d("SP Service", "Proximity close but not active." );
		}
		else
		{
			// This far timestamp is what the 500 ms rule above measures against.
			service.lastFarTime = System.currentTimeMillis();
			service.near = false;

			if( service.debug ) Log.d( "SP Service", "Proximiy FAR" );
			if( service.activated )
			{
				// Moving away cancels an answer that is still queued.
				service.handler.removeCallbacks( service.answerCallTask );

				if( service.callState == TelephonyManager.CALL_STATE_OFFHOOK && service.autoSpeaker && service.activated )
				{
					// The mirror of the near case: speaker-on is scheduled and speaker-off is
					// cancelled.
					service.handler.postDelayed( service.speakerOnTask, service.speakerOnDelay );
					service.handler.removeCallbacks( service.speakerOffTask );

					Log.e("SP Service", "Proximity auto speaker ON" );
				}
			}
		}
	}

}
