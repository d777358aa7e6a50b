/*
 * Holds one app's ad settings: a display title, an ad unit id, a package name and a service class
 * suffix. The fields are set once in the constructor and only read afterwards.
 */
package alnedex.inceptum.utilslib;

public class AdConfig {

	private String packageName;
	private String adUnitId;
	private String serviceSuffix;
	private String title;

	/**
	 * The argument order differs from the field order: title comes first and packageName third.
	 * PopUpAds passes null for both packageName and serviceSuffix in its default config.
	 */
	public AdConfig(String title, String adUnitId, String packageName, String serviceSuffix) {
		this.packageName = packageName;		
		this.adUnitId = adUnitId;
		this.serviceSuffix = serviceSuffix;
		this.title = title;
	}
	
	public String getServiceSuffix() {
		return serviceSuffix;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getPackageName() {
		return packageName;
	}


	public String getAdUnitId() {
		return adUnitId;
	}
}
