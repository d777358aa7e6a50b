package alnedex.inceptum.utilslib;

/**
 * Opens the Litecoin donation address.
 */
class LitecoinDonateListener extends OpenPageListener {

	LitecoinDonateListener(DialogHelper h) {
		super(h, "litecoin:YOUR_LITECOIN_DONATION_ADDRESS");
	}
}
