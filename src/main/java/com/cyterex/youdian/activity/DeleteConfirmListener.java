/*
 * Positive-button handler for the delete-photo dialog. It removes the current image from the
 * images list of MomentsPreviewActivity. It then refreshes the title and the gallery, or, when no
 * images remain, returns the list as the result and closes the preview.
 */
package com.cyterex.youdian.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyterex.youdian.bean.PickedImage;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PreviewDeleteListener listener;

    DeleteConfirmListener(PreviewDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The size guard keeps remove within bounds if currentPosition is already past the end of
        // the list.
        if (listener.activity.images.size() > listener.activity.currentPosition) {
            listener.activity.images.remove(listener.activity.currentPosition);
        }
        if (listener.activity.images.size() != 0) {
            // After the last item is removed, the index points one past the end. For example, with
            // 3 images at position 2, removal leaves 2 images, so the position drops to 1 and the
            // title reads 2/2.
            if (listener.activity.currentPosition == listener.activity.images.size()) {  //删除末尾项
                listener.activity.currentPosition--;
            }
            listener.activity.updateTitle((listener.activity.currentPosition + 1) + "/" + listener.activity
                    .images.size());
            // The adapter takes plain path strings, so the path list is rebuilt from every
            // remaining PickedImage after each deletion.
            List<String> muteList = new ArrayList<>();
            for (PickedImage image : listener.activity.images) {
                muteList.add(image.getPath());
            }
            listener.activity.imageAdapter.setData(muteList);
            listener.activity.imageAdapter.refresh();
        } else {
            //返回已选的图片列表
            Intent intent = new Intent();
            // Uses the same result key and RESULT_OK as PreviewBackListener, so the caller handles
            // both exits in the same way.
            intent.putParcelableArrayListExtra("INTENT_IMAGES_FOR_RESULT",
                    listener.activity.images);
            listener.activity.setResult(Activity.RESULT_OK, intent);
            listener.activity.finish();
        }
    }
}
