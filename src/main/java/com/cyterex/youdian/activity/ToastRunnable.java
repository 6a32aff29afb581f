/*
 * Shows a short toast on a BaseActivity through its shared toast field. The first run creates the
 * Toast, and later runs reuse it with new text, so messages replace each other instead of piling
 * up.
 */
package com.cyterex.youdian.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {

	private final String message;
	final BaseActivity activity;

	ToastRunnable(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		if (this.activity.toast == null) {
			this.activity.toast = Toast.makeText(
					this.activity.getApplicationContext(), this.message,
					Toast.LENGTH_SHORT);
		} else {
			this.activity.toast.setText(this.message);
		}
		this.activity.toast.show();
	}
}
