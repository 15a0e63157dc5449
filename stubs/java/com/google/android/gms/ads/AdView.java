// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner that shows a
// plain colour once loaded.
package com.google.android.gms.ads;

import android.content.*;
import android.graphics.*;
import android.util.*;
import android.view.*;

public class AdView extends View {

	private boolean loaded;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		// Loads at once, with no network, unlike the SDK.
		loaded = true;
		setBackgroundColor(Color.GRAY);
	}

	public boolean isLoaded() {
		return loaded;
	}
}
