/*
 * Typed get and put wrappers over one private preferences file, RDA_SHARED, which every caller in
 * the app shares, so keys must be unique across features.
 */
package com.dalrivo.rdalibrary.helpers;

import android.content.*;

public class RDASharedHelpers {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("RDA_SHARED", Context.MODE_PRIVATE);
	}

	/**
	 * Missing keys read as empty string, 0 or false, so a stored default can't be told apart from
	 * an absent key.
	 */
	public static String getString(Context context, String key) {
		return preferences(context).getString(key, "");
	}

	public static int getInt(Context context, String key) {
		return preferences(context).getInt(key, 0);
	}

	public static boolean getBoolean(Context context, String key) {
		return preferences(context).getBoolean(key, false);
	}

	/**
	 * apply writes to disk asynchronously, but the next read in this process already sees the new
	 * value.
	 */
	public static void putString(Context context, String key, String value) {
		preferences(context).edit().putString(key, value).apply();
	}

	public static void putInt(Context context, String key, int value) {
		preferences(context).edit().putInt(key, value).apply();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).apply();
	}
}
