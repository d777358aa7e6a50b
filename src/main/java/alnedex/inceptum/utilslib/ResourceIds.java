package alnedex.inceptum.utilslib;

/**
 * Public aliases for string ids in R; ids can change between builds, so store names, never these
 * numbers.
 */
public final class ResourceIds {
	public static final int app_name = R.string.app_name;
	public static final int enter_code_main_title = R.string.enter_code_main_title;
	public static final int enter_code_main_text = R.string.enter_code_main_text;
	public static final int enter_code_success_title = R.string.enter_code_success_title;
	public static final int enter_code_success_text = R.string.enter_code_success_text;
	public static final int enter_code_fail_title = R.string.enter_code_fail_title;
	public static final int enter_code_fail_text = R.string.enter_code_fail_text;
	public static final int donation_title = R.string.donation_title;
	public static final int donation_text = R.string.donation_text;
	public static final int ads_close_title_text = R.string.ads_close_title_text;
	public static final int ads_close_dialog_text = R.string.ads_close_dialog_text;
}
