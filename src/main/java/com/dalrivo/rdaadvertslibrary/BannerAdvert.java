/*
 * Builds an ad request that registers every id in TEST_DEVICE_IDS as a test device, then loads it
 * into the activity's AdView found by id, all inside the constructor.
 */
package com.dalrivo.rdaadvertslibrary;

import android.app.*;

import com.google.android.gms.ads.*;

public class BannerAdvert implements TestDeviceIDs {

	public BannerAdvert(Activity activity, int adViewId) {
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		for (String testDeviceId : TEST_DEVICE_IDS)
			adRequestBuilder.addTestDevice(testDeviceId);

		((AdView) activity.findViewById(adViewId)).loadAd(adRequestBuilder.build());
	}
}
