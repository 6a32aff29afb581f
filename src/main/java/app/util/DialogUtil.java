/*
 * Builds a LoadingDialog from one of two style-and-layout pairs, shows it at once and returns it
 * to the caller, who keeps it until dismissal.
 */
package app.util;

import android.content.Context;

import com.cyterex.youdian.R;

import dialog.LoadingDialog;

/** Shows the loading dialog (dismiss it with LoadingDialog.dismiss(dialog)). */
public class DialogUtil {

	public static LoadingDialog showLoading(Context context, String message) {
		LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog,
				R.layout.customer_progressdialog_layout, message);
		dialog.show();
		return dialog;
	}

	/**
	 * Differs from showLoading only in using the second style and layout resources.
	 */
	public static LoadingDialog showPromptLoading(Context context, String message) {
		LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog2,
				R.layout.customer_progressdialog_layout2, message);
		dialog.show();
		return dialog;
	}
}
