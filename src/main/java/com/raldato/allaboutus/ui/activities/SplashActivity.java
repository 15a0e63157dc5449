/*
 * Shows a splash screen with an animated heart and the two stored names, then moves on to
 * MainActivity. A launch intent carrying PACKAGE_NAME instead opens the store page for that
 * package and kills the process. Otherwise each onResume refreshes widgets through
 * BaseWidgetProvider, binds the views, starts the animation and asks PurchaseChecker whether
 * "remove_ad" is owned. The callback records the purchase or prepares a full-screen advert, and
 * then starts a two-second timer that opens MainActivity. onPause stops the animation and the
 * timer, and onDestroy closes the purchase service connection.
 */
package com.raldato.allaboutus.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.widget.ImageView;

import com.raldato.allaboutus.R;
import com.raldato.allaboutus.helpers.HeartAnimationProgressHelper;
import com.raldato.allaboutus.ui.widgets.BaseWidgetProvider;
import com.raldato.rdapurchaselibrary.PurchaseChecker;
import com.dalrivo.rdaadvertslibrary.FullScreenAdvert;
import com.dalrivo.rdalibrary.helpers.RDAApplicationHelpers;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

public class SplashActivity extends AbstractActivity {

    private ImageView heartImageView;
    private RDATextView myNameTextView;
    private RDATextView sweetieNameTextView;
    private PurchaseChecker purchaseChecker;
    private CountDownTimer countDown;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_splash);

        // getExtras is null-checked here because it returns null for an intent without extras.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PACKAGE_NAME")) {
            RDAIntentHelpers.openMarket(getActivity(), getIntent().getExtras().getString("PACKAGE_NAME"));
            // Ends the whole process right after handing off to the store, so the splash flow
            // never runs for such an intent.
            Process.killProcess(Process.myPid());
        }

        RDAApplicationHelpers.writeHashKey(getActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // A missing extras bundle throws inside this block, and the catch continues the flow
            // as well. So only an intent that actually carries PACKAGE_NAME skips the flow.
            if (!getIntent().getExtras().containsKey("PACKAGE_NAME")) {
                continueScreenFlow();
            }
        } catch (Exception e) {
            continueScreenFlow();
        }
    }

    private void continueScreenFlow() {
        BaseWidgetProvider.updateWidgets(getApplicationContext());
        // initViews must precede startAnimation and setViews, which use the fields it fills.
        initViews();
        startAnimation();
        setViews();
        checkAds();
    }

    private void initViews() {
        heartImageView = (ImageView) findViewById(R.id.splash_imageview_heart);
        myNameTextView = (RDATextView) findViewById(R.id.splash_textview_your_name);
        sweetieNameTextView = (RDATextView) findViewById(R.id.splash_textview_sweetie_name);
    }

    private void setViews() {
        myNameTextView.setText(RDASharedHelpers.getString(getApplicationContext(), "YOUR_NAME"));
        sweetieNameTextView.setText(RDASharedHelpers.getString(getApplicationContext(), "SWEETIE_NAME"));
    }

    private void startAnimation() {
        new HeartAnimationProgressHelper(getActivity(), heartImageView).startAnimation();
    }

    private void checkAds() {
        // The timer only starts from this callback, so MainActivity opens about 2000 ms after the
        // purchase check finishes, whether or not the item was bought.
        purchaseChecker = new PurchaseChecker(this, "remove_ad", new PurchaseChecker.CheckFinish() {

            @Override
            public void onFinish(boolean purchased) {
                RDALogger.info("Remove ads buying : " + purchased);

                if (purchased) {
                    PurchaseChecker.setPurchaseBought(getApplicationContext(), "remove_ad");
                } else {
                    FullScreenAdvert.prepareFullScreenAdvert(getActivity(), "YOUR_AD_UNIT_ID");
                }

                count();
            }
        });
    }

    private void count() {
        // onTick is ignored, so this simply fires once after 2000 ms; it replaces a running one.
        if (countDown != null) countDown.cancel();
        countDown = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                openMainActivity();
            }
        };

        countDown.start();
    }

    private void openMainActivity() {
        // The helper's intent gets MainActivity as its target class.
        Intent mainActivityIntent = RDAIntentHelpers.getClearCacheIntent();
        mainActivityIntent.setClass(getActivity(), MainActivity.class);

        // The launch is guarded by isOnScreen(), so a timer that finishes after the splash has
        // gone does not start MainActivity.
        if (isOnScreen()) {
            startActivity(mainActivityIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        heartImageView.clearAnimation();
        // Cancelling here stops a pending launch. Because onResume runs the whole flow again, the
        // timer is restarted after the next purchase check.
        if (countDown != null) countDown.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (purchaseChecker != null) {
            try {
                // Any exception from closing the connection is ignored, so destruction always
                // completes.
                purchaseChecker.closeServiceConnection();
            } catch (Exception e) {}
        }
    }
}
