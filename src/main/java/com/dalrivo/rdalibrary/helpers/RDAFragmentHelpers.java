/*
 * Finds the fragment on top of the back stack by using the top entry's name as a fragment tag, and
 * returns null when the stack is empty. This matches AbstractFragment.open, which uses the class
 * name as both name and tag.
 */
package com.dalrivo.rdalibrary.helpers;

import android.app.Activity;
import android.support.v4.app.*;

public class RDAFragmentHelpers {

	public static Fragment getActiveFragment(Activity activity) {
		// The cast requires a FragmentActivity; any other Activity throws ClassCastException.
		FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
		if (manager.getBackStackEntryCount() == 0) {
			return null;
		}
		return manager.findFragmentByTag(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName());
	}
}
