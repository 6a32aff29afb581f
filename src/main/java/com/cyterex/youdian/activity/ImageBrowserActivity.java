/*
 * Shows a swipeable gallery of image URLs taken from the intent, opening at the given index. Each
 * page inflates a PhotoView and has Universal Image Loader fill it from the URL at that index; the
 * pager adds and removes pages as the user swipes, and the index of the page in view is tracked as
 * pages are selected.
 */
package com.cyterex.youdian.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.CustomViewPager;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;
import uk.co.senab.photoview.PhotoView;

/**
 * 图片浏览界面
 */
public class ImageBrowserActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {
	/**
	 * 标题key
	 */
	public static final String BAR_TITLE_KEY = "BAR_TITLE";

	/**
	 * 图片链接列表
	 */
	private ArrayList<String> photos;

	/**
	 * 开始显示的图片位置
	 */
	private int position;

	/**
	 * 自定义ViewPager
	 */
	private CustomViewPager viewPager;

	/**
	 * ViewPager适配器
	 */
	private PhotoPagerAdapter adapter;

	/**
	 * 标题
	 */
	private String barTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showpicture);

		// 获取intent内的extras
		readIntentExtras();
		setupPager();

	}

	private void readIntentExtras() {
		photos = getIntent().getStringArrayListExtra("photos");
		position = getIntent().getIntExtra("position", 0);
		// The title extra carries a string resource id, not the text; getString turns it into the
		// title.
		barTitle = getString(getIntent().getIntExtra(BAR_TITLE_KEY, 0));
	}

	/**
	 * 设置ViewPager相关内容
	 */
	protected void setupPager() {
		if (barTitle != null) {
			updateTitle(barTitle);
		}

		viewPager = (CustomViewPager) findViewById(R.id.pagerview);

		adapter = new PhotoPagerAdapter(ImageBrowserActivity.this);

		// The adapter must be set before setCurrentItem, or the pager has no pages to move to;
		// false jumps there without a scroll animation.
		viewPager.setAdapter(adapter);

		// 显示指定位置的图片
		viewPager.setCurrentItem(position, false);

		viewPager.setOnPageChangeListener(this);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the index of the page in view; the other two page callbacks need no work.
		this.position = position;

	}

	/**
	 * 展示图片的ViewPager适配器
	 */
	private class PhotoPagerAdapter extends PagerAdapter {

		private LayoutInflater inflater;

		public PhotoPagerAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The page count is the number of URLs in the photos extra.
			return photos.size();

		}

		/**
		 * 设置View,并处理图片
		 */
		public View createPageView(ViewGroup container, int position) {
			// With attachToRoot false the page gets the container's layout params, but adding it
			// is left to the addView call below.
			View imageLayout = inflater.inflate(R.layout.item_show_picture,
					container, false);
			PhotoView imageView = (PhotoView) imageLayout
					.findViewById(R.id.photoview);

			// 加载图片
			ImageLoader.getInstance().displayImage(photos.get(position), imageView);

			// The page view is both added to the container and returned as the page key, which is
			// why isViewFromObject compares by identity and destroyItem can cast the key back to a
			// View.
			container.addView(imageLayout, 0);

			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup collection, int position, Object view) {
			collection.removeView((View) view);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPageView(container, position);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ImageBrowserActivity.this.finish();
	}
}
