package alnedex.inceptum.utilslib;

public final class LayoutIds {
	public static final int layout_appinfo = R.layout.layout_appinfo;
	public static final int ad_icon_layout = R.layout.ad_icon_layout;
	public static final int ads_close_dialog = R.layout.ads_close_dialog;
	public static final int select_app = R.layout.select_app;
	public static final int ads_layout = R.layout.ads_layout;
}
