/*
 * Small app-level helpers: one logs a Base64 SHA digest of each signing certificate, the other
 * returns the context's package name.
 */
package com.dalrivo.rdalibrary.helpers;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.util.*;

import com.dalrivo.rdalibrary.logger.*;

import java.security.MessageDigest;

public class RDAApplicationHelpers {

	public static void writeHashKey(Activity activity) {
		try {
			// Each signature gets its own digest and log line; any failure, such as an unknown
			// package or digest algorithm, is logged in place of a hash rather than thrown.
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
