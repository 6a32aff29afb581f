/*
 * Delete-button handler in the header that asks for confirmation before the shown photo is
 * removed. Cancel goes to DeleteCancelListener and confirm goes to DeleteConfirmListener; both
 * reach the activity through this listener's activity field.
 */
package com.cyterex.youdian.activity;

import android.app.AlertDialog;

import com.cyterex.youdian.view.HeaderLayout;

class PreviewDeleteListener implements HeaderLayout.OnRightImageButtonClickListener {
    final MomentsPreviewActivity activity;

    PreviewDeleteListener(MomentsPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        //确认删除当前图片
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
        dialog.setTitle("提示");
        dialog.setMessage("要删除这张照片吗？");
        dialog.setNegativeButton("取消", new DeleteCancelListener(this));
        dialog.setPositiveButton("确定", new DeleteConfirmListener(this));
        dialog.create().show();
    }
}
