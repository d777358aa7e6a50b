package alnedex.inceptum.smartphone3;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the settings screen as the launcher does, prints each tab with the keys of its
 * preferences and saves a screenshot as target/smart-phone.png.
 * Run: mvn -B test -Dtest=SmartPhoneStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmartPhoneStart {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("alnedex.inceptum.smartphone3");
		SP_MainActivity activity = Robolectric.buildActivity(SP_MainActivity.class, launch).setup().get();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/smart-phone.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());

		ActionBar bar = activity.getActionBar();
		for (int i = 0; i < bar.getTabCount(); i++) {
			bar.selectTab(bar.getTabAt(i));
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Tab " + i + ": " + bar.getTabAt(i).getText());
			for (Fragment fragment : activity.getFragmentManager().getFragments())
				if (fragment.getArguments().getInt("tab") == i) {
					PreferenceScreen screen = ((SettingsFragment) fragment).getPreferenceScreen();
					for (int p = 0; p < screen.getPreferenceCount(); p++)
						System.out.println("  " + screen.getPreference(p).getKey() + " - "
								+ screen.getPreference(p).getTitle() + ": " + screen.getPreference(p).getSummary());
				}
		}
	}
}
