package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * A dialog that shows the given layout without a title.
 */
public class RDACustomDialog extends Dialog {

    public RDACustomDialog(Activity activity, int layout) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
    }
}
