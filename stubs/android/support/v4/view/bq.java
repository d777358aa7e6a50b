// Stand-in for the shrunk name of support-v4's page-change listener that the app was built against:
// a(int) is the page selected, handed on from ViewPager.SimpleOnPageChangeListener.
package android.support.v4.view;

public class bq extends ViewPager.SimpleOnPageChangeListener {
	@Override
	public void onPageSelected(int position) {
		a(position);
	}

	public void a(int position) {
	}
}
