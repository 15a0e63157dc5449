package com.raldato.allaboutus.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalrivo.rdaadvertslibrary.FullScreenAdvert;
import com.raldato.allaboutus.R;
import com.raldato.allaboutus.constants.SettingsForEnablesConstants;
import com.raldato.allaboutus.ui.activities.MainActivity;
import com.raldato.allaboutus.ui.fragment.AbstractFragment;
import com.raldato.allaboutus.ui.fragment.ContactFragment;
import com.raldato.allaboutus.ui.fragment.LetsCountFragment;
import com.raldato.allaboutus.ui.fragment.SettingsFragment;
import com.raldato.allaboutus.ui.fragment.SweetieMessageFragment;

/**
 * The left menu: a tap opens the screen, closes the drawer and, while adverts are shown, opens the
 * prepared full-screen advert.
 */
public class DrawerMenuListViewAdapter extends ArrayAdapter<String> {

    private final MainActivity mainActivity;

    public DrawerMenuListViewAdapter(MainActivity mainActivity) {
        super(mainActivity, android.R.layout.simple_list_item_1, new String[]{mainActivity.getString(R.string.lets_count_title),
                mainActivity.getString(R.string.sweetie_message_title), mainActivity.getString(R.string.settings_title), mainActivity.getString(R.string.contact_title)});
        this.mainActivity = mainActivity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(v -> {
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
