/*
 * One-line lookups of strings, string arrays and drawables by resource id; an unknown id throws
 * Resources.NotFoundException.
 */
package com.dalrivo.rdalibrary.helpers;

import android.content.*;
import android.graphics.drawable.*;

public class RDAResourcesHelpers {

	public static String getString(Context context, int id) {
		return context.getResources().getString(id);
	}

	public static String[] getStringArray(Context context, int id) {
		return context.getResources().getStringArray(id);
	}

	public static Drawable getDrawable(Context context, int id) {
		// Context.getDrawable resolves the drawable against the context's theme.
		return context.getDrawable(id);
	}
}
