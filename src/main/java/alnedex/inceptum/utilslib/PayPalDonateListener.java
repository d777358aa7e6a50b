package alnedex.inceptum.utilslib;

/**
 * Opens the PayPal donation page.
 */
class PayPalDonateListener extends OpenPageListener {

	PayPalDonateListener(DialogHelper h) {
		// Opens in whatever handles https, usually the browser.
		super(h, "https://www.paypal.com/donate?business=YOUR_PAYPAL_DONATION_ADDRESS");
	}
}
