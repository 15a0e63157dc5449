/*
 * Adds nothing beyond the layout-inflation constructor, so it behaves as a plain TextView.
 */
package com.dalrivo.rdalibrary.objects.views.fontables;

import android.content.*;
import android.util.*;
import android.widget.*;

public class RDATextView extends TextView {

	public RDATextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
