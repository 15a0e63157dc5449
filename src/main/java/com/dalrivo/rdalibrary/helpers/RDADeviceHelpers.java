/*
 * Returns the default locale's language code upper-cased with English rules, so results stay the
 * same under locales such as Turkish.
 */
package com.dalrivo.rdalibrary.helpers;

import java.util.*;

public class RDADeviceHelpers {

	public static String getDeviceLanguage() {
		return Locale.getDefault().getLanguage().toUpperCase(Locale.ENGLISH);
	}
}
