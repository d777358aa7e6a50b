package alnedex.inceptum.smartphone3;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;

/**
 * Pager adapter for three settings tabs, each backed by a SettingsFragment.
 */
public class TabsAdapter extends FragmentPagerAdapter {
	final SP_MainActivity activity;

	public TabsAdapter(SP_MainActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public CharSequence getPageTitle(int position) {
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
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		Fragment fragment = new SettingsFragment();
		bundle.putInt("tab", position);
        fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		// This count must match the titles and preference pages handled for positions 0 to 2.
		return 3;
	}
}
