/*
 * Negative-button handler for the delete-photo dialog built by PreviewDeleteListener. It only
 * dismisses the dialog and leaves the images and the position unchanged.
 */
package com.cyterex.youdian.activity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final PreviewDeleteListener listener;

    DeleteCancelListener(PreviewDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
