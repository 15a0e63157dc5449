/*
 * Sends every message to the info log level under the RDALogger tag.
 */
package com.dalrivo.rdalibrary.logger;

import android.util.*;

public class RDALogger {

	public static void info(String message) {
		Log.i("RDALogger", message);
	}
}
