/*
 * Thin wrappers over Calendar and SimpleDateFormat; formatDate builds a new formatter per call,
 * using the default locale and time zone.
 */
package com.dalrivo.rdalibrary.helpers;

import java.text.*;
import java.util.*;

public class RDADateHelpers {

	public static Calendar getCurrentCalendar() {
		return Calendar.getInstance();
	}

	public static String formatDate(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}
}
