package alnedex.inceptum.smartphone3;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

 /**
  * Pager listener that keeps the action bar tab in step with the swiped page.
  */
 class TabSelectListener extends ViewPager.SimpleOnPageChangeListener {
	final SP_MainActivity activity;
	private final ActionBar actionBar;

	TabSelectListener(SP_MainActivity activity, ActionBar bar) {
		this.activity = activity;
		actionBar = bar;
	}

	@Override
	public void onPageSelected(int position) {
		// The position is used directly as the navigation item index, so pages and tabs must share
		// the same order.
		actionBar.setSelectedNavigationItem(position);
	}

}
