/*
 * Ads are shown unless PurchaseChecker's local record marks remove_ad as bought.
 */
package com.raldato.allaboutus.constants;

import android.content.*;

import com.raldato.rdapurchaselibrary.*;

public class SettingsForEnablesConstants {

	public static boolean showAdverts(Context context) {
		return !PurchaseChecker.isPurchaseBought(context, "remove_ad");
	}
}
