/*
 * Binds battery comments to message-board rows, each showing the commenter's avatar, name,
 * formatted date and comment text. The list is held by reference and replaced through setComments,
 * which also makes the list view rebind; a null list counts as empty.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.DateFormatter;
import app.common.ViewFinder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.BatteryCommentBean;

import java.util.List;

/** 评论列表的适配器 */

public class CommentAdapter extends BaseAdapter{

	private Context context;
	private List<BatteryCommentBean> comments;

	public CommentAdapter(Context context, List<BatteryCommentBean> comments) {
		this.context = context;
		this.comments = comments;
	}

	/**
	 * Swaps in the new list and notifies observers so that every visible row is bound again from
	 * it.
	 */
	public void setComments(List<BatteryCommentBean> comments) {
		this.comments = comments;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/** 为评论列表加载布局文件 */
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// A recycled row is reused as it is, because each field below is rewritten on every bind.
		if (convertView == null)
			convertView = LinearLayout.inflate(context, R.layout.item_message_board, null);
		ImageView iv_avater = ViewFinder.find(convertView, R.id.iv_avater);
		TextView tv_name = ViewFinder.find(convertView, R.id.tv_name);
		TextView tv_date = ViewFinder.find(convertView, R.id.tv_date);
		TextView tv_comment = ViewFinder.find(convertView, R.id.tv_comment);
		
		// The display options are built on each bind. A missing URI or a failed load shows the
		// default avatar, and a placeholder shows while loading. Results are cached both in memory
		// and on disk.
		ImageLoader.getInstance().displayImage(comments.get(position).getUser().getPicture(), 
				iv_avater, new DisplayImageOptions.Builder()
	    		.showImageForEmptyUri(R.drawable.icon_default_avater)
	    		.showImageOnFail(R.drawable.icon_default_avater)
	    		.showImageOnLoading(R.drawable.image_download_loading_icon)
	    		.cacheInMemory(true)
	    		.cacheOnDisk(true)
	    		.build(), null);
		tv_name.setText(comments.get(position).getUser().getName());
		tv_date.setText(DateFormatter.formatDate(comments.get(position).getDate()));
		tv_comment.setText(comments.get(position).getContent());
		
		return convertView;
	}
}
