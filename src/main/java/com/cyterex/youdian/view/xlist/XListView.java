/*
 * Adds to ListView a header at position 0 and a footer at the last position, both of which the
 * user drags open. onTouchEvent resizes the header through its layout height and the footer
 * through its content's bottom padding. On release, a pull past the threshold starts a refresh or
 * a load-more and calls the OnRefreshLoadMoreListener. The refreshing and loadingMore flags block
 * a second request until the caller reports completion with stopRefresh or stopLoadMore.
 */
package com.cyterex.youdian.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.youdian.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView with a pull-down-to-refresh header (position 0) and a pull-up / tap-to-load-more footer.
 */
public class XListView extends ListView {

	public interface OnRefreshLoadMoreListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Drag divisor: a 90 px finger move changes the header height or the footer pull by 50 px.
	 */
	private static final float OFFSET_RATIO = 1.8f;
	/**
	 * Footer pull in pixels past which a release loads more; with OFFSET_RATIO this takes a drag
	 * of over 90 px.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private OnRefreshLoadMoreListener listener;
	/**
	 * -1 means no gesture is tracked; the next event's own y then becomes the start, so its delta
	 * is 0.
	 */
	private float lastY = -1;

	private LinearLayout headerView;
	private View headerContent;
	private ImageView headerArrow;
	private View headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	/**
	 * The content's declared layout height: a release past it refreshes, and startRefresh opens
	 * the header to exactly this height.
	 */
	private int headerHeight;
	private boolean enablePullRefresh = true;
	private boolean refreshing = false;

	private LinearLayout footerView;
	private View footerContent;
	private View footerProgress;
	private TextView footerHint;
	private boolean enablePullLoad = true;
	private boolean loadingMore = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/** The layout of the header; its content has the id xlistview_header_content. */
	protected int headerLayout() {
		return R.layout.xlistview_header;
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = new LinearLayout(context);
		// headerLayout() runs from the constructor, before a subclass's own fields are set, so an
		// override must not use them. Inflating against headerView without attaching gives
		// LinearLayout.LayoutParams, which setHeaderVisibleHeight casts to.
		View header = inflater.inflate(headerLayout(), headerView, false);
		headerView.addView(header);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		// The header layout may use blistview_header_content instead. Its arrow, progress, hint
		// and time views are optional, since setHeaderState and stopRefresh check them for null.
		if (headerContent == null) {
			headerContent = header.findViewById(R.id.blistview_header_content);
		}
		headerArrow = (ImageView) header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerHeight = headerContent.getLayoutParams().height;
		setHeaderVisibleHeight(0);
		addHeaderView(headerView);

		footerView = new LinearLayout(context);
		View footer = inflater.inflate(R.layout.xlistview_footer, footerView, false);
		footerView.addView(footer);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		// Footer views are used without null checks, so xlistview_footer must contain both the
		// progress bar and the hint.
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerView.setOnClickListener(new FooterClickListener(this));
		addFooterView(footerView);
		setPullLoadEnable(true);
	}

	static class FooterClickListener implements View.OnClickListener {
		final XListView list;

		FooterClickListener(XListView list) {
			this.list = list;
		}

		@Override
		public void onClick(View v) {
			list.startLoadMore();
		}
	}

	public void setXListViewListener(OnRefreshLoadMoreListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			loadingMore = false;
			footerContent.setVisibility(View.VISIBLE);
			setFooterState(false);
		} else {
			footerContent.setVisibility(View.GONE);
		}
	}

	/** Shows the refreshing header; the caller makes the request. */
	public void startRefresh() {
		refreshing = true;
		setHeaderVisibleHeight(headerHeight);
		setHeaderState(2);
		setSelection(0);
	}

	/** Shows the refreshing header and calls onRefresh(). */
	public void autoRefresh() {
		startRefresh();
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void stopRefresh() {
		// Only the end of a running refresh updates the time label, but the header is reset and
		// collapsed on every call.
		if (refreshing) {
			refreshing = false;
			if (headerTime != null) {
				headerTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
			}
		}
		setHeaderState(0);
		setHeaderVisibleHeight(0);
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			setFooterState(false);
		}
	}

	void startLoadMore() {
		// Footer taps and a release past the threshold both arrive here, so this guard keeps a
		// load from starting while one runs.
		if (!enablePullLoad || loadingMore) {
			return;
		}
		loadingMore = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setVisibility(View.GONE);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int headerVisibleHeight() {
		return headerView.getChildAt(0).getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		View header = headerView.getChildAt(0);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
		lp.height = Math.max(0, height);
		header.setLayoutParams(lp);
	}

	/** 0 normal, 1 ready (release to refresh), 2 refreshing. */
	private void setHeaderState(int state) {
		if (headerHint != null) {
			headerHint.setText(state == 0 ? R.string.xlistview_header_hint_normal
					: state == 1 ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_loading);
		}
		if (headerArrow != null) {
			headerArrow.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
		}
		if (headerProgress != null) {
			headerProgress.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private void setFooterState(boolean ready) {
		footerProgress.setVisibility(View.GONE);
		footerHint.setVisibility(View.VISIBLE);
		footerHint.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
	}

	private int footerPull() {
		return footerContent.getPaddingBottom();
	}

	private void setFooterPull(int pull) {
		footerContent.setPadding(footerContent.getPaddingLeft(), footerContent.getPaddingTop(),
				footerContent.getPaddingRight(), Math.max(0, pull));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Header branch: the header row is visible, and the header is already open or the
			// finger is moving down. Moves totalling 90 px down open it about 50 px; beyond
			// headerHeight the hint shows ready.
			if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
					&& (headerVisibleHeight() > 0 || deltaY > 0)) {
				setHeaderVisibleHeight((int) (headerVisibleHeight() + deltaY / OFFSET_RATIO));
				setHeaderState(headerVisibleHeight() > headerHeight ? 1 : 0);
				setSelection(0);
			} else if (enablePullLoad && !loadingMore && getLastVisiblePosition() == getCount() - 1
					&& (footerPull() > 0 || deltaY < 0)) {
				// Footer branch: the footer row is visible, and the footer is pulled or the finger
				// is moving up. Subtracting a negative delta grows the padding, so 90 px up adds
				// about 50 px.
				setFooterPull((int) (footerPull() - deltaY / OFFSET_RATIO));
				setFooterState(footerPull() > PULL_LOAD_MORE_DELTA);
			}
			break;
		default:
			lastY = -1;
			if (enablePullRefresh && !refreshing && headerVisibleHeight() > 0) {
				// Past the full height the release refreshes and holds the header at headerHeight;
				// short of it the header collapses.
				if (headerVisibleHeight() > headerHeight) {
					autoRefresh();
				} else {
					setHeaderVisibleHeight(0);
				}
			}
			if (footerPull() > 0) {
				// Decided before setFooterPull(0), after which footerPull() returns 0.
				boolean load = footerPull() > PULL_LOAD_MORE_DELTA;
				setFooterPull(0);
				if (load) {
					startLoadMore();
				}
			}
			break;
		}
		// Passing the event on keeps normal list scrolling.
		return super.onTouchEvent(ev);
	}
}
