/*
 * Feeds a ListView with region names, using the same row layout and text view as the city list.
 * The constructor copies the regions, and getView reuses recycled rows through a holder stored in
 * each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.dbdao.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends BaseAdapter {

	private List<RegionBean> regions = new ArrayList<RegionBean>();

 	private Context context;

	public RegionAdapter(Context context, List<RegionBean> regions) {
		this.context = context;
		// The regions argument must be non-null, because addAll throws NullPointerException on
		// null.
		this.regions.addAll(regions);
	}

	@Override
	public int getCount() {
		return regions.size();
	}

	@Override
	public Object getItem(int position) {
		return regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegionViewHolder holder = null;

		// Only a fresh row is inflated and searched for its text view; a recycled row brings its
		// holder back through getTag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_select_city, parent, false);

			holder = new RegionViewHolder();
			holder.regionName = (TextView) convertView.findViewById(R.id.tv_city);

			convertView.setTag(holder);
		} else {
			holder = (RegionViewHolder) convertView.getTag();
		}

		RegionBean region = (RegionBean) getItem(position);

		if (null != region) {
			holder.regionName.setText(region.getName());
		}

		return convertView;
	}

	static class RegionViewHolder {
		TextView regionName;
	}
}
