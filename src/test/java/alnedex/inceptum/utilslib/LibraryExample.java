package alnedex.inceptum.utilslib;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * utilslib as an app uses it: each dialog, the pop-up banner ad, an info list preference.
 * Run: mvn -B test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryExample {

	@Test
	public void example() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (String action : new String[] {"n.i.nag", "n.i.ec", "n.i.don", "n.i.adsclose"}) {
			AppUtils.openDialog(app, action);
			Robolectric.buildActivity(DialogHelper.class, shadowOf(app).getNextStartedActivity()).setup();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			TextView t = d.findViewById(R.id.text);
			System.out.print(action + ": " + shadowOf(d).getTitle() + " - "
					+ (t != null ? t.getText() : shadowOf(d).getMessage()));
			for (int b = -1; b >= -3; b--)
				if (d.getButton(b).getVisibility() == View.VISIBLE)
					System.out.print(" [" + d.getButton(b).getText() + "]");
			System.out.println();
			View v = d.getWindow().getDecorView();
			String png = "target/" + (action.equals("n.i.ec") ? "code-entry" : "donation") + ".png";
			if (action.equals("n.i.ec") || action.equals("n.i.don")) {
				Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
				v.draw(new Canvas(bitmap));
				try (FileOutputStream out = new FileOutputStream(png)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("Saved " + png);
			}
		}

		PopUpAds.locked = false;
		Intent intent = new Intent(app, PopUpAds.class).putExtra("pkg", "alnedex.inceptum.smartphone3");
		PopUpAds ads = Robolectric.buildActivity(PopUpAds.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(ads.getWindowManager())).getViews())
			if (v.findViewById(R.id.titleText) != null)
				System.out.println("Banner: " + ((TextView) v.findViewById(R.id.titleText)).getText());
		PopUpAds.locked = false;

		InfoListPreference mode = new InfoListPreference(app, null);
		mode.setEntries(new String[] {"Speaker", "Headset"});
		mode.setEntryValues(new String[] {"speaker", "headset"});
		mode.setTitle("Audio");
		mode.setValue("headset");
		System.out.println("Preference: " + mode.getTitle());
	}
}
