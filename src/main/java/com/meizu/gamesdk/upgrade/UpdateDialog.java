/*
 * Shows an update's HTML description in a light-theme AlertDialog that cannot be cancelled by the
 * user, and forwards its confirm button and cancel events to an optional Callback. The listener
 * field is read when an event fires, so setListener works whether it is called before or after
 * show.
 */
package com.meizu.gamesdk.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;

import com.meizu.gamesdk.update.model.UpdateInfo;

public final class UpdateDialog {
	private AlertDialog dialog;
	
	public interface Callback {
		void onConfirm();
		void onCancel();
	}
	
	private Callback listener;
	
	public UpdateDialog(Context context, UpdateInfo updateInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setTitle("游戏应用升级")
			.setMessage(Html.fromHtml(updateInfo.mVersionDesc))
			.setCancelable(false)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (listener != null) {
						listener.onConfirm();
					}
				}
			});
		
		// With setCancelable(false), neither the back key nor an outside touch cancels the dialog,
		// so this runs only on an explicit cancel() call.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
		
		dialog = builder.create();
		
		Window window = dialog.getWindow();
		window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
		
		dialog.setOnShowListener(new UpdateDialogShowListener());
	}
	
	public void setListener(Callback listener) {
		this.listener = listener;
	}
	
	public void show() {
		dialog.show();
	}
}
