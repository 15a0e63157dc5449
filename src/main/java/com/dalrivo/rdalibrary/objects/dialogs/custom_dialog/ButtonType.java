/*
 * The two outcomes AppDialog.onClick reports; neutral presses map to NEGATIVE.
 */
package com.dalrivo.rdalibrary.objects.dialogs.custom_dialog;

public enum ButtonType {
	POSITIVE, NEGATIVE
}
