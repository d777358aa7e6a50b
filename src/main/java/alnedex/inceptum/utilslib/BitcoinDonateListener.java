package alnedex.inceptum.utilslib;

/**
 * Opens the Bitcoin donation address.
 */
class BitcoinDonateListener extends OpenPageListener {

	BitcoinDonateListener(DialogHelper h) {
		// With no app for bitcoin: URIs, startActivity throws.
		super(h, "bitcoin:YOUR_BITCOIN_DONATION_ADDRESS");
	}
}
