/*
 * Click handler that always opens the change-avatar list dialog with two choices, taking a photo
 * or picking from the album. Touching outside the dialog cancels it.
 */
package com.cyterex.youdian.activity;

import android.view.View;

class UserAvatarEditClickListener implements View.OnClickListener {
    final UserAccountActivity userAccountActivity;

    UserAvatarEditClickListener(UserAccountActivity userAccountActivity) {
        this.userAccountActivity = userAccountActivity;
    }

    @Override
    public void onClick(View view) {
        eu.inmite.android.lib.dialogs.ListDialogFragment.createBuilder(this.userAccountActivity.self, this.userAccountActivity.getSupportFragmentManager()).setTitle("修改头像").setItems(new String[]{"拍照", "从手机相册选择"}).setCancelableOnTouchOutside(true).show();
    }
}
