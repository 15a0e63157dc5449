package com.raldato.rdapurchaselibrary;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;

/**
 * Asks the store's billing service whether an in-app item is owned.
 */
public class PurchaseChecker {

    public interface CheckFinish {
        void onFinish(boolean purchased);
    }

    private final Activity activity;
    private final ServiceConnection serviceConnection;

    /**
     * Answers onFinish(false) at once when the billing service cannot be bound.
     */
    public PurchaseChecker(final Activity activity, final String sku, final CheckFinish checkFinish) {
        this.activity = activity;
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                boolean owned = false;
                try {
                    Bundle purchases = IInAppBillingService.Stub.asInterface(service).getPurchases(3, activity.getPackageName(), "inapp", null);
                    owned = purchases.getInt("RESPONSE_CODE") == 0 && purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").contains(sku);
                } catch (RemoteException e) {
                    RDALogger.info("Purchase check failed: " + e);
                }
                checkFinish.onFinish(owned);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        if (!activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            checkFinish.onFinish(false);
        }
    }

    public void closeServiceConnection() {
        activity.unbindService(serviceConnection);
    }

    public static void setPurchaseBought(Context context, String sku) {
        RDASharedHelpers.putBoolean(context, "PURCHASE_" + sku, true);
    }

    public static boolean isPurchaseBought(Context context, String sku) {
        return RDASharedHelpers.getBoolean(context, "PURCHASE_" + sku);
    }
}
