/*
 * A dialog with its title bar removed and the given layout as content; the window feature must be
 * requested before setContentView.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

import android.app.*;
import android.view.*;

public class RDACustomDialog extends Dialog {

	public RDACustomDialog(Activity activity, int layout) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
	}
}
