package alnedex.inceptum.utilslib;

public final class LibraryConstants {
	/** The device's hosts file; a run may point it at a file of its own. */
	public static String HOSTS_PATH = "/system/etc/hosts";
	public static final String LINE_BREAK = "\n";
}
