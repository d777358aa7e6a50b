package alnedex.inceptum.utilslib;

import android.view.MotionEvent;
import android.view.View;

class ServiceDragListener implements View.OnTouchListener {

	final InterstitialAdService service;

	private int windowStartX;
	private int windowStartY;
	private float touchStartX;
	private float touchStartY;
	private long touchStartTime;

	ServiceDragListener(InterstitialAdService s) {
		service = s;
		touchStartTime = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean ret = false;

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			touchStartTime = System.currentTimeMillis();
			service.dragEnabled = false;

			service.handler.postDelayed(service.vibrateRunnable, 500);

			windowStartX = service.layoutParams.x;
			windowStartY = service.layoutParams.y;
			touchStartX = event.getRawX();
			touchStartY = event.getRawY();
			ret = true;
			break;

		case MotionEvent.ACTION_UP:

			service.handler.removeCallbacks(service.vibrateRunnable);
			service.dragEnabled = false;

			if (touchStartTime != 0 && (System.currentTimeMillis() - touchStartTime < 250)) {
				service.saveStamp(System.currentTimeMillis());

				service.showAd();

			}
			ret = true;
			break;
		case MotionEvent.ACTION_MOVE:

			if (service.dragEnabled) {
				float xDiff = event.getRawX() - touchStartX;
				float yDiff = event.getRawY() - touchStartY;

				service.layoutParams.x = windowStartX + (int) xDiff;
				service.layoutParams.y = windowStartY - (int) yDiff;
				service.windowManager.updateViewLayout(service.adContainer, service.layoutParams);
			} else {
				if (!service.isWithinLimits((int) (event.getRawX() - touchStartX),
						(int) (event.getRawY() - touchStartY))) {
					service.handler.removeCallbacks(service.vibrateRunnable);
				}
			}
			ret = true;
			break;
		}
		return ret;
	}

}
