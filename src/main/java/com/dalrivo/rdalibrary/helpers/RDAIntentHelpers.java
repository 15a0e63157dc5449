/*
 * Builds or starts view intents for store and web pages, plus a flags-only intent that starts a
 * fresh task.
 */
package com.dalrivo.rdalibrary.helpers;

import android.app.*;
import android.content.*;
import android.net.*;

public class RDAIntentHelpers {

	public static void openMarket(Activity activity, String packageName) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	public static Intent getClearCacheIntent() {
		// NEW_TASK with CLEAR_TASK wipes the existing task when started; the caller still has to
		// give the intent a target component.
		return new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	public static Intent getFacebookPageIntent(Activity activity, String pageId) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageId));
	}
}
