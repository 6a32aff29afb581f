/*
 * Backs a ViewPager with one PhotoView per file path. Each bitmap is decoded when its page is
 * created, and the view is removed when the pager drops it. setData swaps the list but does not
 * redraw, so refresh must follow it. setPrimaryItem reports each change of the shown page to the
 * listener.
 */
package com.cyterex.youdian.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/** Pages of zoomable pictures from local file paths; tells the listener when the shown page changes. */
public class GalleryPagerAdapter extends PagerAdapter {

	public interface OnItemChangeListener {
		void onItemChange(int position);
	}

	private final Context context;
	private List<String> paths = new ArrayList<String>();
	private OnItemChangeListener onItemChangeListener;
	/**
	 * -1 matches no page, so the first page shown is always reported, even when it is position 0.
	 */
	private int currentPosition = -1;

	public GalleryPagerAdapter(Context context, List<String> paths) {
		this.context = context;
		setData(paths);
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		onItemChangeListener = listener;
	}

	public void setData(List<String> paths) {
		// A null list becomes an empty one. Any other list is used as given, not copied.
		this.paths = paths == null ? new ArrayList<String>() : paths;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
		// so every path is decoded again after refresh.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView view = new PhotoView(context);
		view.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (position != currentPosition) {
			currentPosition = position;
			if (onItemChangeListener != null) {
				onItemChangeListener.onItemChange(position);
			}
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
