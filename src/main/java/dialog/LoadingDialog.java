/*
 * Builds a dialog from the given theme and layout that outside touches do not cancel, sets its
 * message and starts a spinning animation on its image; either view is skipped if the layout lacks
 * it. The static dismiss closes a dialog only if it exists and is showing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.youdian.R;

/** The loading dialog: a turning image and a message (layout customer_progressdialog_layout or ...2). */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme, int layoutId, String message) {
		super(context, theme);
		setContentView(layoutId);
		setCanceledOnTouchOutside(false);
		TextView msgView = (TextView) findViewById(R.id.id_tv_loadingmsg);
		if (msgView != null) {
			msgView.setText(message);
		}
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		if (imageView != null) {
			imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.progress_round));
		}
	}

	public static void dismiss(LoadingDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
