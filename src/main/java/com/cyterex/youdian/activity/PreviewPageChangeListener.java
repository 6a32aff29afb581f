/*
 * Tracks the gallery page the user swipes to. It stores the page as currentPosition, which is the
 * item DeleteConfirmListener removes, and sets a 1-based counter in the title; for example,
 * position 0 of 3 shows 1/3.
 */
package com.cyterex.youdian.activity;

import com.cyterex.youdian.touchgallery.GalleryWidget.GalleryPagerAdapter;

class PreviewPageChangeListener implements GalleryPagerAdapter.OnItemChangeListener {
    final MomentsPreviewActivity activity;

    PreviewPageChangeListener(MomentsPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChange(int position) {
        activity.currentPosition = position;
        activity.updateTitle((activity.currentPosition + 1) + "/" + activity.images.size());
    }
}
