/*
 * Handles a tap on the avatar. With no picture, it offers the same two-option change-avatar dialog
 * as the edit button. Otherwise it opens ImageBrowserActivity showing the current picture.
 */
package com.cyterex.youdian.activity;

import android.content.Intent;
import android.view.View;

import com.cyterex.youdian.R;

import java.util.ArrayList;
import java.util.List;

class UserAvatarClickListener implements View.OnClickListener {
    final UserAccountActivity userAccountActivity;

    UserAvatarClickListener(UserAccountActivity userAccountActivity) {
        this.userAccountActivity = userAccountActivity;
    }

    @Override
    public void onClick(View view) {
        // A null picture means there is nothing to browse, so the dialog is shown instead and the
        // method returns.
        if (this.userAccountActivity.session.getUser().getPicture() == null) {
            eu.inmite.android.lib.dialogs.ListDialogFragment.createBuilder(this.userAccountActivity.self, this.userAccountActivity.getSupportFragmentManager()).setTitle("修改头像").setItems(new String[]{"拍照", "从手机相册选择"}).setCancelableOnTouchOutside(true).show();
            return;
        }
        Intent intent = new Intent(this.userAccountActivity.self, ImageBrowserActivity.class);
        List<String> urls = new ArrayList<>();
        urls.add(this.userAccountActivity.session.getUser().getPicture());
        // The cast succeeds because urls was created as an ArrayList; the activity receives a
        // one-element "photos" list and the my_avatar string resource id under BAR_TITLE.
        intent.putStringArrayListExtra("photos", (ArrayList) urls);
        intent.putExtra("BAR_TITLE", R.string.my_avatar);
        this.userAccountActivity.startActivity(intent);
    }
}
