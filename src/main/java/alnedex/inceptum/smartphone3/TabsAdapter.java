package alnedex.inceptum.smartphone3;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.h;

/**
 * Pager adapter for three settings tabs, each backed by a SettingsFragment.
 */
public class TabsAdapter extends h {
	final SP_MainActivity activity;

	public TabsAdapter(SP_MainActivity activity, FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
		this.activity = activity;
	}

	@Override
	public CharSequence c(int position) {
		String ret = null;
		switch(position)
		{
		case 0:  ret = activity.getResources().getString(R.string.call_answer); break;
		case 1:  ret = activity.getResources().getString(R.string.call_end);break;
		case 2:  ret = activity.getResources().getString(R.string.options);break;

		}
		
		return ret;
	}

	@Override
	public Fragment a(int position) {
		Bundle bundle = new Bundle();
		Fragment fragment = new SettingsFragment();
		bundle.putInt("tab", position);
        fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int b() {
		// This count must match the titles and preference pages handled for positions 0 to 2.
		return 3;
	}
}
