package alnedex.inceptum.utilslib;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Copies private files over system files through a root shell.
 */
public class RootFileUtils {

	/**
	 * Copies the private file "hosts" to path, remounting /system writable first when path lies there.
	 * Throws when the shell reports a failure.
	 */
	public static void copyToSystem(Context context, String path, a.a.a.d shell) throws IOException {
		String source = new File(context.getFilesDir(), "hosts").getAbsolutePath();
		// Single quotes keep spaces in either path from splitting words. Mode 644 leaves the copy
		// world-readable.
		String command = "cat '" + source + "' > '" + path + "' && chmod 644 '" + path + "'";
		if (path.startsWith("/system/"))
			command = "mount -o rw,remount /system && " + command;
		// Any result but 0 throws.
		if (shell.a(command) != 0)
			throw new IOException("copy to " + path + " failed");
	}
}
