package com.dalrivo.rdalibrary.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.dalrivo.rdalibrary.logger.RDALogger;

import java.security.MessageDigest;

public class RDAApplicationHelpers {

    /**
     * Logs the key hash of each signature the app is signed with.
     */
    public static void writeHashKey(Activity activity) {
        try {
            for (Signature signature : activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                RDALogger.info("KeyHash: " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            RDALogger.info("KeyHash: " + e);
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
