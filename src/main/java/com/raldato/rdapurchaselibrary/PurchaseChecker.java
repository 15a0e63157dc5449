/*
 * Checks an in-app purchase by binding to the store's billing service and reports ownership
 * through CheckFinish. It also keeps a separate local record of bought SKUs under PURCHASE_ plus
 * the SKU in shared preferences. The caller creates a checker, waits for onFinish, then calls
 * closeServiceConnection; the static pair reads or writes the local record without the service.
 */
package com.raldato.rdapurchaselibrary;

import android.app.*;
import android.content.*;
import android.os.*;

import com.android.vending.billing.*;
import com.dalrivo.rdalibrary.helpers.*;
import com.dalrivo.rdalibrary.logger.*;

public class PurchaseChecker {

	public interface CheckFinish {
		void onFinish(boolean purchased);
	}

	private final Activity activity;
	private final ServiceConnection serviceConnection;

	public PurchaseChecker(final Activity activity, final String sku, final CheckFinish checkFinish) {
		this.activity = activity;
		serviceConnection = new ServiceConnection() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				boolean owned = false;
				try {
					// API version 3 asks for owned one-time inapp items; ownership needs response
					// code 0 and the SKU in the returned item list.
					Bundle purchases = IInAppBillingService.Stub.asInterface(service).getPurchases(3, activity.getPackageName(), "inapp", null);
					owned = purchases.getInt("RESPONSE_CODE") == 0 && purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").contains(sku);
				} catch (RemoteException e) {
					RDALogger.info("Purchase check failed: " + e);
				}
				// onFinish still runs after a RemoteException, with false.
				checkFinish.onFinish(owned);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};

		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// When binding fails, the constructor calls onFinish with false right away and no
		// connection exists.
		if (!activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
			checkFinish.onFinish(false);
		}
	}

	public void closeServiceConnection() {
		// Only valid after a successful bind.
		activity.unbindService(serviceConnection);
	}

	public static void setPurchaseBought(Context context, String sku) {
		RDASharedHelpers.putBoolean(context, "PURCHASE_" + sku, true);
	}

	public static boolean isPurchaseBought(Context context, String sku) {
		return RDASharedHelpers.getBoolean(context, "PURCHASE_" + sku);
	}
}
