package alnedex.inceptum.smartphone3;

import android.preference.Preference;

/**
 * Mirrors a preference's new value into its summary and always accepts the change.
 */
class SummaryChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;

	SummaryChangeListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Assumes the value is a CharSequence, as the string value of an EditTextPreference is.
		preference.setSummary((CharSequence)newValue);
		return true;
	}
}
