/*
 * Builds a paging gallery from the image list passed in the intent, opening at the given position,
 * with a header that shows the position and the count. Page changes, taps, back and delete are
 * each handled by a separate listener class. Each of these receives this activity and works on its
 * shared fields: images, currentPosition, imageAdapter and headerView.
 */
package com.cyterex.youdian.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.PickedImage;
import com.cyterex.youdian.touchgallery.GalleryWidget.GalleryPagerAdapter;
import com.cyterex.youdian.touchgallery.GalleryWidget.GalleryViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的预览：左右翻页，点按显示/隐藏标题栏，删除当前图片，返回时交回剩下的图片
 */
public class MomentsPreviewActivity extends BaseActivity {
	public static final String EXTRA_IMAGES = "INTENT_IMAGES_FOR_PREVIEW";
	public static final String EXTRA_POSITION = "INTENT_POSITION_FOR_PREVIEW";

	Context context;
	ArrayList<PickedImage> images;
	int currentPosition;
	GalleryPagerAdapter imageAdapter;
	View headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moments_preview);
		context = this;
		// EXTRA_IMAGES must be present, since a null list fails at images.size() just below.
		images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
		// A missing position defaults to 0. The header counts from 1, so position 2 out of 5
		// images reads "3/5".
		currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
		setDoubleActionHeader((currentPosition + 1) + "/" + images.size(), R.drawable.base_back_selector,
				R.drawable.delete, "删除", new PreviewBackListener(this), new PreviewDeleteListener(this));
		headerView = findViewById(R.id.common_actionbar);

		List<String> paths = new ArrayList<String>();
		for (PickedImage image : images) {
			paths.add(image.getPath());
		}
		imageAdapter = new GalleryPagerAdapter(this, paths);
		GalleryViewPager pager = (GalleryViewPager) findViewById(R.id.gallery_viewer);
		pager.setAdapter(imageAdapter);
		// false jumps straight to the start page with no scroll animation.
		pager.setCurrentItem(currentPosition, false);
		imageAdapter.setOnItemChangeListener(new PreviewPageChangeListener(this));
		pager.setOnItemClickListener(new PreviewTapListener(this));
	}

	@Override
	public void onBackPressed() {
		// The back key runs the same listener as the header's back button, so both leave the
		// screen the same way.
		new PreviewBackListener(this).onClick();
	}
}
