package com.dalrivo.rdaadvertslibrary;

import android.app.Activity;
import android.content.Context;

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
        // The advert holds the application context, not the activity. Closing an advert loads
        // another with the same context and unit ID, keeping one ready.
        final Context context = activity.getApplicationContext();
        prepareFullScreenAdvert(context, advertisementId, new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load the next advert as soon as the shown one is closed
                FullScreenAdvert.prepareFullScreenAdvert(context, advertisementId, this);
            }
        });
    }

    private static void prepareFullScreenAdvert(Context context, String advertisementId, AdListener adListener){
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(advertisementId);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        for(String testDeviceId : TEST_DEVICE_IDS)
            adRequestBuilder.addTestDevice(testDeviceId);

        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(adRequestBuilder.build());
    }

    public static void openFullScreenAdvert(){
        // Does nothing if nothing was prepared or loading has not finished.
        if(interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }
}
