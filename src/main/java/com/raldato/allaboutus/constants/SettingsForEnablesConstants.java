package com.raldato.allaboutus.constants;

import android.content.Context;

import com.raldato.rdapurchaselibrary.PurchaseChecker;

public class SettingsForEnablesConstants {

    /**
     * Adverts are shown until the "remove_ad" purchase is recorded.
     */
    public static boolean showAdverts(Context context) {
        return !PurchaseChecker.isPurchaseBought(context, "remove_ad");
    }
}
