/*
 * After the server accepts a new picture, it shows a success toast, updates and saves the session
 * user, and posts a PictureEvent with the new picture on the default EventBus.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.cyterex.youdian.bean.User;

import de.greenrobot.event.EventBus;
import app.model.PictureEvent;

class UpdatePictureResponseListener implements Response.Listener<Void> {
    final UserAccountActivity userAccountActivity;
    private final User user;

    UpdatePictureResponseListener(UserAccountActivity userAccountActivity, User user) {
        this.userAccountActivity = userAccountActivity;
        this.user = user;
    }

    @Override
    public void onResponse(Void response) {
        this.userAccountActivity.showToast("更新头像成功");
        // Only the picture is copied from the user that was sent; every other field of the saved
        // session user stays as it was.
        User currentUser = this.userAccountActivity.session.getUser();
        currentUser.setPicture(this.user.getPicture());
        this.userAccountActivity.session.saveUser(currentUser);
        EventBus.getDefault().post(new PictureEvent(this.user.getPicture()));
    }
}
