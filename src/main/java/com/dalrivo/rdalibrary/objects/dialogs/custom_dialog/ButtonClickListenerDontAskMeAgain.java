/*
 * Callback receiving the dialog, the pressed button and whether the checkbox was ticked.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

public interface ButtonClickListenerDontAskMeAgain {

	void onClick(AppDialog dialog, ButtonType buttonType, boolean dontShowAgain);
}
