/*
 * Receives the id of an uploaded image. An empty or null id shows a failure toast. Any other id
 * goes to the UI thread through runOnUiThread, wrapped in an UploadAvatarSuccessTask.
 */
package com.cyterex.youdian.activity;

import android.text.TextUtils;

import app.api.FileUploader;

class UploadAvatarListener implements FileUploader.UploadCallback {
    final UserAccountActivity userAccountActivity;

    UploadAvatarListener(UserAccountActivity userAccountActivity) {
        this.userAccountActivity = userAccountActivity;
    }

    @Override
    public void onUploaded(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            this.userAccountActivity.showToast("上传失败");
        } else {
            this.userAccountActivity.runOnUiThread(new UploadAvatarSuccessTask(this, imageId));
        }
    }
}
