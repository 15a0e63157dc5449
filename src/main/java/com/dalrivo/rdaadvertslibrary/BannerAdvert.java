package com.dalrivo.rdaadvertslibrary;

import android.app.*;

import com.google.android.gms.ads.*;

public class BannerAdvert implements TestDeviceIDs {

	public BannerAdvert(Activity activity, int adViewId) {
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		for (String TEST_DEVICE_ID : TEST_DEVICE_IDS)
			adRequestBuilder.addTestDevice(TEST_DEVICE_ID);

		((AdView) activity.findViewById(adViewId)).loadAd(adRequestBuilder.build());
	}
}
