/*
 * Recolors the dialog's positive button with DialogColors.buttonTextColor once the dialog is
 * shown, because the button exists only after the dialog has been created.
 */
package com.meizu.gamesdk.upgrade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.meizu.gamesdk.update.model.DialogColors;

final class UpdateDialogShowListener implements DialogInterface.OnShowListener {
	@Override
	public void onShow(DialogInterface dialog) {
		AlertDialog alertDialog = (AlertDialog) dialog;
		Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		button.setTextColor(DialogColors.buttonTextColor);
	}
}
