/*
 * Contact form: on send it trims the typed text, then either shows a toast when the text is empty
 * or opens mail addressed to the contact_email string, with the app name as subject.
 */
package com.raldato.allaboutus.ui.fragment;

import android.content.*;
import android.net.*;
import android.view.*;
import android.widget.*;

import com.raldato.allaboutus.*;

public class ContactFragment extends AbstractFragment {

	public ContactFragment() {
		super(R.layout.fragment_contact, R.string.contact_title, 0);
	}

	@Override
	protected void initViews(View view) {
		final EditText messageEditText = (EditText) view.findViewById(R.id.contact_edittext_message);
		view.findViewById(R.id.contact_button_send).setOnClickListener(v -> {
			// Trimming makes whitespace-only input count as empty.
			String message = messageEditText.getText().toString().trim();
			if (message.isEmpty()) {
				Toast.makeText(getActivity(), R.string.contact_empty_message, Toast.LENGTH_SHORT).show();
			} else {
				// ACTION_SENDTO with a mailto URI targets email apps, and the message goes in as
				// the body text.
				startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))
						.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
						.putExtra(Intent.EXTRA_TEXT, message));
			}
		});
	}
}
