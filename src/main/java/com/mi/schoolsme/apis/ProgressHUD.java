package com.mi.schoolsme.apis;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.mi.schoolsme.R;

/**
 * A modal spinner over a dimmed screen, with an optional message below the spinner.
 */
public class ProgressHUD extends Dialog {

	private ProgressHUD(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Builds and shows the HUD. A null or empty message shows the spinner alone. The spinner always
	 * turns, whatever indeterminate says.
	 */
	public static ProgressHUD show(Context context, CharSequence message,
			boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		dialog.setContentView(R.layout.progress_hud);
		TextView tv_message = (TextView) dialog.findViewById(R.id.hud_message);
		if (message == null || message.length() == 0) {
			tv_message.setVisibility(View.GONE);
		} else {
			tv_message.setText(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
