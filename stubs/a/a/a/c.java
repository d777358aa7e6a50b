// Stand-in for the device's root access (a rooted phone is not here): a() answers whether root is
// granted, which is what the field says; a run or test that plays a rooted phone sets it.
package a.a.a;

public class c {
	public static boolean granted = false;

	public static boolean a() {
		return granted;
	}
}
