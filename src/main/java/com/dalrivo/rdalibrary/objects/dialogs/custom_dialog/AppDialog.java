/*
 * An AlertDialog whose positive and negative buttons both route to its own onClick, which maps the
 * pressed button to ButtonType and forwards it to whichever listener is set. Setting the
 * don't-ask-again listener also puts a checkbox into the dialog as its view, and that listener
 * then takes priority over the plain one.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

import android.app.*;
import android.content.*;
import android.widget.*;

import com.raldato.allaboutus.*;

public class AppDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private ButtonClickListener buttonClickListener;
	private ButtonClickListenerDontAskMeAgain dontAskMeAgainListener;
	private CheckBox dontAskMeAgainCheckBox;

	public AppDialog(Context context) {
		super(context);
	}

	public void setButtonListener(ButtonClickListener listener) {
		buttonClickListener = listener;
	}

	public void setButtonListener(ButtonClickListenerDontAskMeAgain listener) {
		dontAskMeAgainListener = listener;
		dontAskMeAgainCheckBox = new CheckBox(getContext());
		dontAskMeAgainCheckBox.setText(R.string.dont_ask_me_again);
		// setView replaces any earlier custom view with the checkbox.
		setView(dontAskMeAgainCheckBox);
	}

	public void setBody(int body) {
		setMessage(getContext().getString(body));
	}

	public void setBody(String body) {
		setMessage(body);
	}

	public void setPositiveButton(int text) {
		setButton(BUTTON_POSITIVE, getContext().getString(text), this);
	}

	public void setNegativeButton(int text) {
		setButton(BUTTON_NEGATIVE, getContext().getString(text), this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than positive, neutral included, is reported as NEGATIVE.
		ButtonType buttonType = which == BUTTON_POSITIVE ? ButtonType.POSITIVE : ButtonType.NEGATIVE;
		// The checkbox exists only once this listener is set, so its state is read only in this
		// branch.
		if (dontAskMeAgainListener != null) {
			dontAskMeAgainListener.onClick(this, buttonType, dontAskMeAgainCheckBox.isChecked());
		} else if (buttonClickListener != null) {
			buttonClickListener.onClick(this, buttonType);
		}
	}
}
