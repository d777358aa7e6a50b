package alnedex.inceptum.utilslib;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's editor action hides the keyboard and submits the entry as OK does.
 */
class KeyboardHideListener implements TextView.OnEditorActionListener {

	final DialogHelper helper;
	private final AlertDialog dialog;

	KeyboardHideListener(DialogHelper h, AlertDialog d) {
		helper = h;
		dialog = d;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A hardware key calls this for its down and its up event: only the down submits.
		if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
			return true;
		((InputMethodManager) helper.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// Runs the positive button's listener, so the keyboard and OK take one path.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Always consumed, so the editor adds no default handling.
		return true;
	}

}
