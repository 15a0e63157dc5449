// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a full-screen advert.
// loadAd "loads" on the next turn of the main looper; show() counts the advert as shown and then
// reports it closed, as if the user had closed it.
package com.google.android.gms.ads;

import android.content.*;
import android.os.*;

public class InterstitialAd {

	public static int shownCount;

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			adListener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		// Counts and closes at once; the SDK shows a full-screen advert until dismissed.
		shownCount++;
		loaded = false;
		adListener.onAdClosed();
	}
}
