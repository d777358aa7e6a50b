/*
 * This activity exists only to host one AlertDialog. onCreate picks the dialog from the intent
 * action: an ad-blocking nag, numeric code entry, donation choice or ad-close prompt; any other
 * action finishes at once. onCreate first loads the dialog strings into fields, so every show
 * method depends on it having run. Every dialog gets a cancel listener built with this activity,
 * and button listeners also receive it so they can act on the activity. showRateDialog and
 * showFailDialog are package-private and are not reached from onCreate.
 */
package alnedex.inceptum.utilslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class DialogHelper extends Activity {

	/**
	 * These dialog texts are read from resources in onCreate and stay null until then.
	 */
	String CODE_MAIN_TITLE, CODE_MAIN_TEXT, CODE_SUCCESS_TITLE, CODE_SUCCESS_TEXT,
	CODE_FAIL_TITLE, CODE_FAIL_TEXT, DIALOG_DONATION_TEXT;
	/**
	 * Set to this in onCreate. It serves as the dialog context and the source of string resources.
	 */
	Activity activity;

	/**
	 * Builds the success dialog with Close and Rate buttons. The cancel listener is attached to
	 * the dialog after show, and it still handles any later cancel.
	 */
	final void showRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setTitle(CODE_SUCCESS_TITLE)
		.setMessage(CODE_SUCCESS_TEXT)
		.setCancelable(true)
		.setNegativeButton("Close" , new DismissAndFinishListener(this) )
		.setPositiveButton("Rate", new RateListener(this));	
		AlertDialog alert = builder.create();
		alert.show();
		alert.setOnCancelListener(new FinishOnCancelListener(this));
	}

	/**
	 * Builds the failure dialog. Its single OK button uses the same dismiss-and-finish listener
	 * type as Close in the success dialog.
	 */
	final void showFailDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setTitle(CODE_FAIL_TITLE)
		.setMessage(CODE_FAIL_TEXT)
		.setCancelable(true)
		.setPositiveButton(android.R.string.ok, new DismissAndFinishListener(this));
		AlertDialog alert = builder.create();
		alert.show();
		alert.setOnCancelListener(new FinishOnCancelListener(this));
	}

	/**
	 * Builds the code entry dialog. The OK listener receives the input field so it can read the
	 * typed code.
	 */
	public void showCodeEntryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(CODE_MAIN_TITLE);
		// The field accepts numbers only. It is shared by the OK button listener and the
		// editor-action listener registered after show.
		final EditText edit_number = new EditText(activity);
		edit_number.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setView(edit_number);
		builder.setMessage(CODE_MAIN_TEXT)
		.setCancelable(true)
		.setPositiveButton(android.R.string.ok, new CodeEntryClickListener(this, edit_number))
		.setNeutralButton(android.R.string.cancel, new DismissAndFinishListener(this))
		.setCancelable(true);

		AlertDialog alert =  builder.create();
		alert.show();
		edit_number.setOnEditorActionListener(new KeyboardHideListener(this, alert));
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

		// A stored code above 1 is pre-filled, so 4821 appears as "4821". The default 0 and a
		// stored 1 both leave the field empty.
		int code = preferences.getInt("code", 0);
		if (code > 1)
			edit_number.setText("" + code);
		// Asks for the soft keyboard to stay visible while the dialog is shown.
		alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);	
		alert.setOnCancelListener(new FinishOnCancelListener(this));
	}

	/**
	 * Builds the donation dialog with three payment buttons, each with its own listener. The title
	 * comes from resources and the message from DIALOG_DONATION_TEXT.
	 */
	public void showDonationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setTitle(activity.getString(ResourceIds.donation_title))
		.setMessage(DIALOG_DONATION_TEXT)
		.setCancelable(true)
		.setNegativeButton("Bitcoin", new BitcoinDonateListener(this))
		.setNeutralButton("Litecoin", new LitecoinDonateListener(this))
		.setPositiveButton("PayPal", new PayPalDonateListener(this));
		AlertDialog alert = builder.create();
		alert.show();
		alert.setOnCancelListener(new FinishOnCancelListener(this));
	}

	/**
	 * Builds the nag dialog, which cannot be cancelled by the user. Both buttons start disabled;
	 * "Sure!" only dismisses, while "Maybe later" dismisses and finishes.
	 */
	public void showNaggyAdBlockerDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String appName = activity.getResources().getString(ResourceIds.app_name);
		builder.setTitle(appName);
		builder.setMessage("It seems there is ad-blocking installed on this device.\n"
				+ "\nIf you enjoy using " + appName + " - please consider suporting the development by subscribing for PREMIUM!")
				.setCancelable(false)
				.setPositiveButton("Sure!", new DismissListener(this))
				.setNegativeButton("Maybe later", new DismissAndFinishListener(this))				
				.setCancelable(false);

		AlertDialog alert = builder.create();
		alert.show();
		alert.setOnCancelListener(new FinishOnCancelListener(this));		
		// A Handler created here binds to the main looper, because onCreate runs on the main
		// thread. The two runnables each receive the dialog and run 2000 ms and 6000 ms after
		// show.
		Handler handler = new Handler();
		handler.postDelayed(new EnableButtonRunnable(this, alert), 2000);
		handler.postDelayed(new EnableAfterDelayRunnable(this, alert), 6000);
		// The buttons are disabled only after show, because AlertDialog.getButton returns null
		// before the dialog has been shown.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).setClickable(false);
		alert.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).setClickable(false);
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
	}

	public void showAdCloseDialog() {
		View checkLayout = activity.getLayoutInflater().inflate(LayoutIds.ads_close_dialog, null, false);
		TextView text = (TextView) checkLayout.findViewById(ViewIds.text);
		// The resource text is used as a format string, with the app name as its only argument.
		text.setText(String.format(activity.getString(ResourceIds.ads_close_dialog_text), activity.getString(ResourceIds.app_name)));

		CheckBox adTimerCheckbox = (CheckBox) checkLayout.findViewById(ViewIds.checkbox);		
		adTimerCheckbox.setOnCheckedChangeListener(new NoAdsCheckListener(this));		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setTitle(activity.getString(ResourceIds.ads_close_title_text))
		.setView(checkLayout)		
		.setCancelable(true)
		.setNegativeButton("No, it's OK", new DismissAndFinishListener(this))
		.setPositiveButton("Yes, I do", new DismissAndRefreshListener(this));
		AlertDialog alert = builder.create();
		alert.show();
		alert.setOnCancelListener(new FinishOnCancelListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		CODE_MAIN_TITLE = getResources().getString(ResourceIds.enter_code_main_title);
		CODE_MAIN_TEXT = getResources().getString(ResourceIds.enter_code_main_text);
		CODE_SUCCESS_TITLE = getResources().getString(ResourceIds.enter_code_success_title);
		CODE_SUCCESS_TEXT = getResources().getString(ResourceIds.enter_code_success_text);
		CODE_FAIL_TITLE = getResources().getString(ResourceIds.enter_code_fail_title);
		CODE_FAIL_TEXT = getResources().getString(ResourceIds.enter_code_fail_text);
		DIALOG_DONATION_TEXT = getResources().getString(ResourceIds.donation_text);
		// n.i.nag, n.i.ec, n.i.don and n.i.adsclose each show one dialog. Any other action
		// finishes the activity without showing anything.
		String action = getIntent().getAction();		
		if (action.equals("n.i.nag"))
			showNaggyAdBlockerDialog();
		else if (action.equals("n.i.ec"))
			showCodeEntryDialog();
		else if (action.equals("n.i.don"))
			showDonationDialog();
		else if (action.equals("n.i.adsclose"))
			showAdCloseDialog();
		else
			finish();
	}
	
}
