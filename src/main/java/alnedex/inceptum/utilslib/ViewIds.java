package alnedex.inceptum.utilslib;

public final class ViewIds {
	public static final int wrap_content = R.id.wrap_content;
	public static final int match_parent = R.id.match_parent;
	public static final int adjust_width = R.id.adjust_width;
	public static final int adjust_height = R.id.adjust_height;

	public static final int none = R.id.none;
	public static final int hybrid = R.id.hybrid;
	public static final int normal = R.id.normal;
	public static final int satellite = R.id.satellite;
	public static final int terrain = R.id.terrain;

	public static final int sandbox = R.id.sandbox;
	public static final int strict_sandbox = R.id.strict_sandbox;
	public static final int production = R.id.production;

	public static final int holo_dark = R.id.holo_dark;
	public static final int holo_light = R.id.holo_light;

	public static final int classic = R.id.classic;
	public static final int grayscale = R.id.grayscale;
	public static final int monochrome = R.id.monochrome;

	public static final int buyButton = R.id.buyButton;
	public static final int slide = R.id.slide;
	public static final int main = R.id.main;
	public static final int buy_with_google = R.id.buy_with_google;
	public static final int donate_with_google = R.id.donate_with_google;
	public static final int buy_now = R.id.buy_now;
	public static final int book_now = R.id.book_now;
	public static final int selectionDetails = R.id.selectionDetails;

	public static final int icon = R.id.icon;
	public static final int text = R.id.text;
	public static final int checkbox = R.id.checkbox;
	public static final int frame = R.id.frame;
	public static final int titleLayout = R.id.titleLayout;
	public static final int titleText = R.id.titleText;
	public static final int close = R.id.close;
	public static final int adlayout = R.id.adlayout;

	public static final int ivIcon = R.id.ivIcon;
	public static final int tvName = R.id.tvName;
	public static final int tvPack = R.id.tvPack;
	public static final int lvApps = R.id.lvApps;
	public static final int main_select_app = R.id.main_select_app;
}
