// Stand-in for the device's root shell (a rooted phone is not here): a() opens it, a(String) runs one
// command line in this machine's sh with the user's own rights and gives its exit status.
package a.a.a;

import java.io.IOException;

public class d {
	public static d a() {
		return new d();
	}

	public int a(String command) throws IOException {
		Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
		try {
			process.getInputStream().readAllBytes();
			return process.waitFor();
		} catch (InterruptedException e) {
			process.destroy();
			throw new IOException(e);
		}
	}
}
