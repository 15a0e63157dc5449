/*
 * Lists SMS inbox messages from the number saved under SWEETIE_PHONE_NO, newest first, each as a
 * formatted date line followed by the body. The static instance points at this fragment only while
 * it is resumed, so getInstance returns null whenever the screen is not in the foreground.
 */
package com.raldato.allaboutus.ui.fragment;

import android.database.*;
import android.net.*;
import android.view.*;
import android.widget.*;

import com.dalrivo.rdalibrary.helpers.*;
import com.raldato.allaboutus.*;

import java.util.*;

public class SweetieMessageFragment extends AbstractFragment {

	private static SweetieMessageFragment instance;

	private ListView messagesListView;

	public SweetieMessageFragment() {
		super(R.layout.fragment_sweetie_message, R.string.sweetie_message_title, 0);
	}

	public static SweetieMessageFragment getInstance() {
		return instance;
	}

	@Override
	protected void initViews(View view) {
		// The layout's root view is itself the ListView.
		messagesListView = (ListView) view;
		refreshList();
	}

	@Override
	public void onResume() {
		super.onResume();
		instance = this;
	}

	@Override
	public void onPause() {
		instance = null;
		super.onPause();
	}

	public void refreshList() {
		ArrayList<String> messages = new ArrayList<String>();
		// Only exact matches on the address column come back, so the saved number must match how
		// the inbox stores it.
		Cursor cursor = getActivity().getContentResolver().query(Uri.parse("content://sms/inbox"), new String[]{"body", "date"},
				"address = ?", new String[]{RDASharedHelpers.getString(getActivity(), "SWEETIE_PHONE_NO")}, "date DESC");
		// Null where the device has no SMS inbox.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Following the projection order, column 1 is the date in epoch milliseconds and
				// column 0 is the body.
				messages.add(RDADateHelpers.formatDate(cursor.getLong(1), "dd.MM.yyyy HH:mm") + "\n" + cursor.getString(0));
			}
			cursor.close();
		}
		messagesListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, messages));
	}
}
