package com.dalrivo.rdaadvertslibrary;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FullScreenAdvert implements TestDeviceIDs{

    /**
     * Only one advert exists at a time; every prepare call replaces it, so opening always uses the
     * latest one.
     */
    private static InterstitialAd interstitialAd;

    private FullScreenAdvert() {
    }

    public static void prepareFullScreenAdvert(final Activity activity, final String advertisementId){
        // Closing an advert loads another with the same activity and unit ID, keeping one ready.
        prepareFullScreenAdvert(activity, advertisementId, new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load the next advert as soon as the shown one is closed
                FullScreenAdvert.prepareFullScreenAdvert(activity, advertisementId);
            }
        });
    }

    private static void prepareFullScreenAdvert(Activity activity, String advertisementId, AdListener adListener){
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(advertisementId);
        AdRequest adRequest;
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        for(String TEST_DEVICE_ID : TEST_DEVICE_IDS)
            adRequestBuilder.addTestDevice(TEST_DEVICE_ID);

        adRequest = adRequestBuilder.build();
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(adRequest);
    }

    public static void openFullScreenAdvert(){
        // Does nothing if nothing was prepared or loading has not finished.
        if(interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }
}
