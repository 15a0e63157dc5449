/*
 * Edits three text values kept in shared preferences and picks a background image. Saving writes
 * all three trimmed fields, refreshes widgets, asks for SMS permissions and shows a toast. Picking
 * an image copies it into app storage, then MainActivity reloads it.
 */
package com.raldato.allaboutus.ui.fragment;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import com.dalrivo.rdalibrary.helpers.*;
import com.dalrivo.rdalibrary.logger.*;
import com.raldato.allaboutus.*;
import com.raldato.allaboutus.helpers.*;
import com.raldato.allaboutus.ui.activities.*;
import com.raldato.allaboutus.ui.widgets.*;

import java.io.*;

public class SettingsFragment extends AbstractFragment {

	/**
	 * KEYS and FIELDS are parallel, so index i pairs a preference key with its EditText; both
	 * arrays must keep the same order and length.
	 */
	private static final String[] KEYS = {"YOUR_NAME", "SWEETIE_NAME", "SWEETIE_PHONE_NO"};
	private static final int[] FIELDS = {R.id.settings_edittext_your_name, R.id.settings_edittext_sweetie_name, R.id.settings_edittext_sweetie_phone};

	public SettingsFragment() {
		super(R.layout.fragment_settings, R.string.settings_title, 0);
	}

	@Override
	protected void initViews(final View view) {
		// Fields start from the saved values, with empty text where nothing is stored.
		for (int i = 0; i < KEYS.length; i++) {
			((EditText) view.findViewById(FIELDS[i])).setText(RDASharedHelpers.getString(getActivity(), KEYS[i]));
		}

		// The permission request uses code 0, kept apart from the image pick's 1.
		view.findViewById(R.id.settings_button_save).setOnClickListener(v -> {
			for (int i = 0; i < KEYS.length; i++) {
				RDASharedHelpers.putString(getActivity(), KEYS[i], ((EditText) view.findViewById(FIELDS[i])).getText().toString().trim());
			}
			BaseWidgetProvider.updateWidgets(getActivity());
			// The sweetie's messages come from the SMS inbox.
			requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS}, 0);
			Toast.makeText(getActivity(), R.string.saved, Toast.LENGTH_SHORT).show();
		});

		// Request code 1 ties this picker to onActivityResult.
		view.findViewById(R.id.settings_button_background).setOnClickListener(v ->
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns a different result code and changes nothing.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			try {
				// saveBackgroundImage closes the content stream. setBackgroundPicture runs only
				// after a successful copy; a failed open or copy is logged, and the previous image
				// stays.
				FileHelper.getInstance(getActivity()).saveBackgroundImage(getActivity().getContentResolver().openInputStream(data.getData()));
				((MainActivity) getActivity()).setBackgroundPicture();
			} catch (IOException e) {
				RDALogger.info("Background picture not saved: " + e);
			}
		}
	}
}
