package alnedex.inceptum.smartphone3;

import android.app.ActionBar;
import android.support.v4.view.bq;

 /**
  * Pager listener that keeps the action bar tab in step with the swiped page.
  */
 class TabSelectListener extends bq {
	final SP_MainActivity activity;
	private final ActionBar actionBar;

	TabSelectListener(SP_MainActivity activity, ActionBar bar) {
		this.activity = activity;
		actionBar = bar;
	}

	@Override
	public void a(int position) {
		// The position is used directly as the navigation item index, so pages and tabs must share
		// the same order.
		actionBar.setSelectedNavigationItem(position);
	}

}
