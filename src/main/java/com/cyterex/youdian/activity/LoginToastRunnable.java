/*
 * Shows a message through one Toast that is reused via the activity's toast field. The first run
 * creates the Toast; later runs only swap its text before showing it again.
 */
package com.cyterex.youdian.activity;

import android.widget.Toast;

class LoginToastRunnable implements Runnable {
    final LoginActivity activity;
    private final String message;

    LoginToastRunnable(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.toast == null) {
            activity.toast = Toast.makeText(activity.getApplicationContext(), message, Toast
                    .LENGTH_SHORT);
        } else {
            activity.toast.setText(message);
        }
        activity.toast.show();
    }
}
