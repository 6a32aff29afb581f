package com.cyterex.youdian.view.blist;

import android.content.Context;
import android.util.AttributeSet;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.xlist.XListView;

/**
 * A list shown bottom-up (newest last): pulling down at the top calls onRefresh() to load older items.
 * Same members as XListView, with a plain loading header (blistview_header).
 */
public class BListView extends XListView {

	public interface BListViewScrollListener extends XListView.OnRefreshLoadMoreListener {
	}

	public BListView(Context context) {
		super(context);
	}

	public BListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int headerLayout() {
		return R.layout.blistview_header;
	}
}
