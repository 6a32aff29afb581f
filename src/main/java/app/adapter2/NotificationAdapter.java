/*
 * Shows notifications with a title, a date-time, a shortened body and an optional picture. The
 * list is kept by reference: setNotifications replaces it, while prependNotifications inserts
 * items at the front of that same list, so the caller's list changes too. Each of these calls ends
 * by making the list view rebind.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.DateFormatter;
import app.common.ViewFinder;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NotificationAdapter extends BaseAdapter {
	/** 上下文 */
	private Context context;
	/** 列表数据 */
	private List<NotificationBean> notifications = new ArrayList<NotificationBean>();

	/**
	 * 构造函数,初始化数据
	 *
	 * @param notifications
	 *            集合成员
	 * @param context
	 *            执行上下文
	 */
	public NotificationAdapter(Context context,
			List<NotificationBean> notifications) {
		this.context = context;
		this.notifications = notifications;
	}

	public void setNotifications(List<NotificationBean> notifications) {
		this.notifications = notifications;
		this.notifyDataSetChanged();
	}

	public void prependNotifications(List<NotificationBean> notifications) {
		// Newer items go first. For example, two fetched notifications added to a list of ten give
		// twelve, with the two new ones at indices 0 and 1.
		this.notifications.addAll(0, notifications);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return notifications == null ? 0 : notifications.size();
	}

	@Override
	public Object getItem(int position) {
		return notifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notification_list, null);
		}
		TextView tvTitle = ViewFinder.find(convertView, R.id.noti_title);
		TextView tvDate = ViewFinder.find(convertView, R.id.noti_date);
		ImageView imPicture = ViewFinder.find(convertView, R.id.noti_pic);
		TextView tvContent = ViewFinder.find(convertView, R.id.noti_content);

		NotificationBean notification = notifications.get(position);
		
		if (notification != null) {
			tvTitle.setText(StringUtils.defaultIfEmpty(notification.getTitle(), ""));
			tvDate.setText(DateFormatter.formatDateTime(notification.getDate()));

			// A null body becomes a single space. A body over 60 characters keeps its first 60
			// plus "...", so a 75-character body shows as 63 characters.
			String betweenContent = notification.getContent() != null ? notification.getContent() : " ";
			if (betweenContent.length() > 60) {
				tvContent.setText(betweenContent.substring(0, 60) + "...");
			} else {
				tvContent.setText(betweenContent);
			}

			String picUrl = notification.getPicture();
			// With no picture, the pending load for this recycled image view is cancelled and the
			// image is cleared, so a picture from an earlier row cannot land here.
			if(!TextUtils.isEmpty(picUrl)){
				ImageLoader.getInstance().displayImage(picUrl, imPicture);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(imPicture);
				imPicture.setImageDrawable(null);
			}
		}

		return convertView;
	}
}
