package com.dalrivo.rdaadvertslibrary;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAdvert implements TestDeviceIDs {

    /**
     * Loads the activity's banner AdView, registering each test device.
     */
    public BannerAdvert(Activity activity, int adViewId) {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        for (String TEST_DEVICE_ID : TEST_DEVICE_IDS)
            adRequestBuilder.addTestDevice(TEST_DEVICE_ID);

        ((AdView) activity.findViewById(adViewId)).loadAd(adRequestBuilder.build());
    }
}
