package alnedex.inceptum.utilslib;

class PopUpRemoveRunnable implements Runnable {

	final PopUpHideRunnable hide;

	PopUpRemoveRunnable(PopUpHideRunnable h) {
		hide = h;
	}

	@Override
	public void run() {
		hide.ads.clean();
	}

}
