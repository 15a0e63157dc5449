// Stand-in for the store's billing service (not rebuilt here). It answers unpaid: only a test's own
// call to setOwned makes it report an item as bought.
package com.android.vending.billing;

import android.os.*;

import java.util.*;

public interface IInAppBillingService {

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	class Stub {

		private static String[] owned = {};

		public static void setOwned(String... skus) {
			owned = skus;
		}

		public static IInAppBillingService asInterface(IBinder binder) {
			return new IInAppBillingService() {

				@Override
				public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
					Bundle purchases = new Bundle();
					purchases.putInt("RESPONSE_CODE", 0);
					purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(Arrays.asList(owned)));
					return purchases;
				}
			};
		}
	}
}
