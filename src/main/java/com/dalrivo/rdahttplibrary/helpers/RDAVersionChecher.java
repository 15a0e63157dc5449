/*
 * Runs a one-off background thread that fetches a store page, pulls a dotted version out of its
 * HTML and compares it with the installed versionName; the boolean or any failure goes to
 * RDARequestListener.deliver, which hands it to the UI thread.
 */
package com.dalrivo.rdahttplibrary.helpers;

import android.content.pm.*;

import com.dalrivo.rdahttplibrary.*;

import java.net.*;
import java.util.*;
import java.util.regex.*;

public class RDAVersionChecher {

	/**
	 * Reads the app's page from the store at the manifest's MARKET_URL, off the UI thread, and
	 * answers whether its version is newer than the installed one, comparing the parts as numbers.
	 */
	public static void isUptadeAvailableOnMarket(final RDARequestListener<Boolean> listener) {
		new Thread(() -> {
			try {
				PackageManager packageManager = listener.activity.getPackageManager();
				String packageName = listener.activity.getPackageName();
				// The URL is the MARKET_URL meta-data string with the package name appended; a
				// missing meta-data bundle or key ends in the catch.
				String marketUrl = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getString("MARKET_URL");
				// The \A delimiter makes next() return the whole response body as one string.
				Matcher matcher = Pattern.compile("softwareVersion\">([0-9.]+)<")
						.matcher(new Scanner(new URL(marketUrl + packageName).openStream(), "UTF-8").useDelimiter("\\A").next());
				// With no match, group(1) throws and the failure reaches onFail.
				matcher.find();
				String[] market = matcher.group(1).split("\\.");
				String[] installed = packageManager.getPackageInfo(packageName, 0).versionName.split("\\.");
				int difference = 0;
				// Parts are compared left to right as numbers, a missing part counts as 0, and the
				// loop stops at the first difference: market 1.10 against installed 1.9 gives 10 -
				// 9 = 1, so an update is reported; 1.2.0 against 1.2 gives 0, so none. A
				// non-numeric part throws and goes to onFail.
				for (int i = 0; i < Math.max(market.length, installed.length) && difference == 0; i++) {
					difference = (i < market.length ? Integer.parseInt(market[i]) : 0) - (i < installed.length ? Integer.parseInt(installed[i]) : 0);
				}
				listener.deliver(difference > 0, null);
			} catch (Exception e) {
				listener.deliver(null, e);
			}
		}).start();
	}
}
