package alnedex.inceptum.smartphone3;

import android.content.res.Resources;
import android.os.Vibrator;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Marks motion as active and signals the user with a vibration and a centred toast.
 */
class ActivationRunnable implements Runnable {
	final SP_Service service;

	ActivationRunnable(SP_Service service) {
		this.service = service;
	}

	public void run()
	{
		service.startForegroundNotification();
		service.activated = true;

		// Vibrate the phone
		try{
			Vibrator vibrator = service.vibrator;
			// The pattern is a 0 ms wait, then 40 on, 60 off, 40 on. An index of -1 means it plays
			// once.
			vibrator.vibrate( new long[]
			                                   {
					0,
					40,
					60,
					40
			                                   }, -1 );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		Toast toast = Toast.makeText( service.getBaseContext(), service.getResources().getString(R.string.activation_message) , Toast.LENGTH_LONG );
		toast.setGravity( Gravity.CENTER, 0, 0 );
		
		try{ toast.show(); }
		catch( Resources.NotFoundException e  )
		{
			e.printStackTrace();
		}
		finally 
		{ 
			// The finally block shows the toast again, so it is normally shown twice.
			toast.show(); 
		}
	}
}
