/*
 * Toggles the preview header each time a gallery item is tapped, hiding it when it is visible and
 * showing it otherwise. The tapped view and position are not used.
 */
package com.cyterex.youdian.activity;

import android.view.View;

import com.cyterex.youdian.touchgallery.GalleryWidget.GalleryViewPager;

class PreviewTapListener implements GalleryViewPager.OnItemClickListener {
    final MomentsPreviewActivity activity;

    PreviewTapListener(MomentsPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(View view, int position) {
        if (activity.headerView.getVisibility() == View.VISIBLE) {
            activity.headerView.setVisibility(View.GONE);
        } else {
            activity.headerView.setVisibility(View.VISIBLE);
        }
    }
}
