package alnedex.inceptum.utilslib;

/**
 * Opens the store page of this package.
 */
class RateListener extends OpenPageListener {

	RateListener(DialogHelper h) {
		// Needs a store app for market: URIs; the id is the package hosting the dialog.
		super(h, "market://details?id=" + h.getPackageName());
	}
}
