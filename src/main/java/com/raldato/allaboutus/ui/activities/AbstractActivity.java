/*
 * Base activity that inflates a given layout in its onCreate overload; isOnScreen reports whether
 * the activity is between onResume and onPause.
 */
package com.raldato.allaboutus.ui.activities;

import android.os.*;
import android.support.v4.app.*;

public abstract class AbstractActivity extends FragmentActivity {

	private boolean onScreen;

	protected void onCreate(Bundle savedInstanceState, int layout) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
	}

	public FragmentActivity getActivity() {
		return this;
	}

	public boolean isOnScreen() {
		return onScreen;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onScreen = true;
	}

	@Override
	protected void onPause() {
		// The flag is cleared before super.onPause, so it already reads false while pausing.
		onScreen = false;
		super.onPause();
	}
}
