/*
 * Back-button handler in the MomentsPreviewActivity header. It returns the current images list,
 * which deletions may have shortened, under INTENT_IMAGES_FOR_RESULT with RESULT_OK, then
 * finishes.
 */
package com.cyterex.youdian.activity;

import android.app.Activity;
import android.content.Intent;

import com.cyterex.youdian.view.HeaderLayout;

class PreviewBackListener implements HeaderLayout.OnLeftImageButtonClickListener {
    final MomentsPreviewActivity activity;

    PreviewBackListener(MomentsPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        //返回已选的图片列表
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("INTENT_IMAGES_FOR_RESULT",
                activity.images);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
