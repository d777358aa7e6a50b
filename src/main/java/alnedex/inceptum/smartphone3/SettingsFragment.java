package alnedex.inceptum.smartphone3;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;

/**
 * One preference page per tab. The "tab" argument selects the XML resource.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	static String[] emptyArray = new String[0];

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments containing "tab". Any value other than 0, 1 or 2 adds no preferences.
		int tab = getArguments().getInt("tab");
		switch(tab)
		{
			case 0: addPreferencesFromResource(R.xml.answer); break;
			case 1: {
				// The summary starts from the stored SMS text, with the resource default as
				// fallback, and then follows edits.
				addPreferencesFromResource(R.xml.end);
				((EditTextPreference)findPreference("sms text")).setSummary(SP_MainActivity.prefs.getString("sms text",getResources().getString(R.string.sms_text)));
				((EditTextPreference)findPreference("sms text")).setOnPreferenceChangeListener(new SummaryChangeListener(this));
			}break;
			case 2:  addPreferencesFromResource(R.xml.options);break;



		}

		// This registers in onCreate and again in onResume. SharedPreferences keeps listeners in a
		// map, so the duplicate registration has no added effect.
		SP_MainActivity.prefs.registerOnSharedPreferenceChangeListener(this);
	}

	public void onSharedPreferenceChanged( SharedPreferences prefs, String key )
	{
	}
	
	@Override
    public void onPause() {
        SP_MainActivity.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
    	SP_MainActivity.prefs.registerOnSharedPreferenceChangeListener(this);
        super.onResume();
    }
}
