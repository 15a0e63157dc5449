package com.dalrivo.rdalibrary.helpers;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class RDAFragmentHelpers {

    /**
     * The fragment on top of the back stack; each entry is named after its fragment's tag.
     */
    public static Fragment getActiveFragment(Activity activity) {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.getBackStackEntryCount() == 0) {
            return null;
        }
        return manager.findFragmentByTag(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName());
    }
}
