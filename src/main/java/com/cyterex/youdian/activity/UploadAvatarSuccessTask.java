/*
 * Runs on the UI thread after an upload succeeds. It shows a success toast, builds a User whose
 * only field set is the picture id, and passes it to updateUser.
 */
package com.cyterex.youdian.activity;

import com.cyterex.youdian.bean.User;

class UploadAvatarSuccessTask implements Runnable {
    final UploadAvatarListener listener;
    private final String picture;

    UploadAvatarSuccessTask(UploadAvatarListener listener, String picture) {
        this.listener = listener;
        this.picture = picture;
    }

    @Override
    public void run() {
        this.listener.userAccountActivity.showToast("上传成功");
        User resUser = new User();
        resUser.setPicture(this.picture);
        this.listener.userAccountActivity.updateUser(resUser);
    }
}
