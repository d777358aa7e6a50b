package alnedex.inceptum.smartphone3;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

/**
 * Sums the absolute change on each accelerometer axis to detect idle activation and shake
 * gestures.
 */
class ShakeListener implements SensorEventListener {

	final SP_Service service;

	/**
	 * The first sample compares against zeros, so its delta equals the raw reading.
	 */
	long lastMotionTime;

	ShakeListener(SP_Service service) {
		this.service = service;
		lastMotionTime = System.currentTimeMillis();
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		service.lastAccelX = service.accelX;
		service.lastAccelY = service.accelY;
		service.lastAccelZ = service.accelZ;

		service.accelX = event.values[0];
		service.accelY = event.values[1];
		service.accelZ = event.values[2];

		if( service.debug )
		{
			float value = Math.abs(service.accelX - service.lastAccelX) 
			+ Math.abs(service.accelY - service.lastAccelY) 
			+ Math.abs(service.accelZ - service.lastAccelZ);

			Log.e( "SP Service", "Value: " + value );
		}

		if( !service.activated )
		{
			float value = Math.abs(service.accelX - service.lastAccelX) 
			+ Math.abs(service.accelY - service.lastAccelY) 
			+ Math.abs(service.accelZ - service.lastAccelZ);

			// Movement above the threshold restarts the idle timer.
			if( value > service.motionThreshold ) 
			{
				if( service.debug ) Log.e("SP Service", "Cancel: " + value );
				lastMotionTime = System.currentTimeMillis();
			}

			// The idle check is posted on every sample once the idle time has passed, until
			// activated becomes true.
			if( System.currentTimeMillis() - lastMotionTime > service.idleTime )
			{
				service.handler.post( service.activationTask );
				if( service.debug ) Log.d( "SP Service", service.getResources().getString(R.string.activation_message) );
			}
		}

		// A shake counts only while motion is active, the phone is not held near, and ending calls
		// is enabled.
		if( service.activated && ( 
				Math.abs(service.accelX - service.lastAccelX) 
				+ Math.abs(service.accelY - service.lastAccelY) 
				+ Math.abs(service.accelZ - service.lastAccelZ) 
		) > service.forceThreshold
		&& !service.near && service.endCallEnabled)
		{
			if( service.debug ) Log.w("SP Service", service.callState + " " +
					(Math.abs(service.accelX - service.lastAccelX) + Math.abs(service.accelY - service.lastAccelY) + Math.abs(service.accelZ - service.lastAccelZ))	);

			service.previousShakeTime = service.lastShakeTime;
			service.lastShakeTime = System.currentTimeMillis(); 

			service.shakeCount++;
			// Five consecutive shaking samples end the session. Any calm sample resets the count
			// to 0.
			if( service.shakeCount > 4 )
			{
				service.handler.post( service.endCallTask );
				// The listener is unregistered first so that no further samples arrive while the
				// service stops.
				service.sensorManager.unregisterListener( this );
				service.stopSelf();
			}
		}
		else
		{
			if( service.debug ) Log.d("SP Service", service.callState + " " +
					(Math.abs(service.accelX - service.lastAccelX) + Math.abs(service.accelY - service.lastAccelY) + Math.abs(service.accelZ - service.lastAccelZ))	);
			service.shakeCount = 0;
		}
	}
}
