/*
 * Drawer menu with four fixed titles. Tapping a row opens the matching fragment and closes the
 * drawer, and if ads aren't removed it shows a full-screen ad.
 */
package com.raldato.allaboutus.ui.adapters;

import android.view.*;
import android.widget.*;

import com.dalrivo.rdaadvertslibrary.*;
import com.raldato.allaboutus.*;
import com.raldato.allaboutus.constants.*;
import com.raldato.allaboutus.ui.activities.*;
import com.raldato.allaboutus.ui.fragment.*;

public class DrawerMenuListViewAdapter extends ArrayAdapter<String> {

	private final MainActivity mainActivity;

	public DrawerMenuListViewAdapter(MainActivity mainActivity) {
		// Title order must match the screens array in getView, since the row position indexes
		// both.
		super(mainActivity, android.R.layout.simple_list_item_1, new String[]{mainActivity.getString(R.string.lets_count_title),
				mainActivity.getString(R.string.sweetie_message_title), mainActivity.getString(R.string.settings_title), mainActivity.getString(R.string.contact_title)});
		this.mainActivity = mainActivity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The listener is set on every getView call, recycled views included, so it always uses
		// the row's current position.
		view.setOnClickListener(v -> {
			// New fragments are built on every tap, so each opened screen starts with fresh state.
			AbstractFragment[] screens = {new LetsCountFragment(), new SweetieMessageFragment(), new SettingsFragment(), new ContactFragment()};
			screens[position].open(mainActivity);
			mainActivity.closeDrawer();
			if (SettingsForEnablesConstants.showAdverts(mainActivity)) {
				FullScreenAdvert.openFullScreenAdvert();
			}
		});
		return view;
	}
}
