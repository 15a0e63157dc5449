/*
 * Callback receiving the dialog and the pressed button, without checkbox state.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

public interface ButtonClickListener {

	void onClick(AppDialog dialog, ButtonType buttonType);
}
