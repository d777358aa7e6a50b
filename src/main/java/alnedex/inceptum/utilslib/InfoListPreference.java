/*
 * A list preference that shows the chosen entry's label after a colon in its title. For the value
 * "led", if the companion package is not installed, it opens that package's store page and does
 * not save the value.
 */
package alnedex.inceptum.utilslib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.util.Arrays;

public class InfoListPreference extends ListPreference {

	Context context;
	
	public InfoListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public void setValue(String value) {

		// In the "led" case without the package, super.setValue is skipped, so neither the stored
		// value nor the title changes.
		if (value.equals("led") && !AppUtils.isPackageInstalled(context, "alnedex.inceptum.ledflashlight") ) {
			Intent intent = new Intent ( Intent.ACTION_VIEW , Uri.parse("market://details?id=alnedex.inceptum.ledflashlight"));
			context.startActivity(intent);
		}
		else {
			
			super.setValue(value);

			CharSequence[] s_values = getEntryValues();
			CharSequence newText = "???";
			try {

				// For "app", the label comes from a preference named key + "AppName", with "N/A"
				// as the default. Any other value uses the entry at the same index as the value. A
				// value not in the list gives index -1; the resulting exception is caught and the
				// label stays "???".
				if (value.equals("app")) {
					newText = PreferenceManager.getDefaultSharedPreferences(context).getString(this.getKey() + "AppName", "N/A");
				} else
					newText =  this.getEntries()[ Arrays.asList(s_values).indexOf(this.getValue())];
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Text before the first colon is kept so that repeated calls replace only the suffix:
			// "Mode: Off" becomes "Mode: On". A colon at index 0 is not treated as a separator, so
			// ": x" gets a second suffix.
			if (getTitle().toString().indexOf(":") > 0)
			setTitle(getTitle().subSequence(0, getTitle().toString().indexOf(":")) + ": " + newText);
			else
				setTitle(getTitle() + ": " + newText);

		}
	}
}
