// Stand-in for the shrunk name of support-v4's notification builder that the library was built
// against; it hands each call on to support-v4's NotificationCompat.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class af extends NotificationCompat.Builder {
	public af(Context context) {
		super(context);
	}

	/** Content intent. */
	public af a(PendingIntent intent) {
		setContentIntent(intent);
		return this;
	}

	/** Small icon. */
	public af a(int icon) {
		setSmallIcon(icon);
		return this;
	}

	/** When. */
	public af a(long when) {
		setWhen(when);
		return this;
	}

	/** Auto cancel. */
	public af a(boolean autoCancel) {
		setAutoCancel(autoCancel);
		return this;
	}

	/** Title. */
	public af a(CharSequence title) {
		setContentTitle(title);
		return this;
	}

	/** Text. */
	public af b(CharSequence text) {
		setContentText(text);
		return this;
	}

	/** Builds the notification. */
	public Notification a() {
		return getNotification();
	}
}
