/*
 * Shows districts in a grid, each cell labelled with a region name, and highlights one preselected
 * district with a selected background and white text. The selection is fixed once, when the
 * adapter is built from a district code. Each cell reuses a label cached in the view's tag.
 */
package app.adapter2;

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

public class DistrictAdapter extends BaseAdapter {
	private List<RegionBean> regions = new ArrayList<RegionBean>();
	private Context context;
	/**
	 * This stays -1 when no region matches the given code, and then no cell is highlighted.
	 */
	private int selectedIndex = -1;
	
	public DistrictAdapter(Context context, List<RegionBean> regions, int selectDistCode) {
		this.regions.addAll(regions);
		this.context = context;
		// Every region is scanned, so if several share the code the last one wins.
		for (int i = 0; i < this.regions.size(); i++) {
			if(selectDistCode == this.regions.get(i).getCode()) {
				selectedIndex = i;
			}
		}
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_district, parent, false);
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv_district);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		RegionBean region = (RegionBean)getItem(position);
		if (region != null) {
			holder.label.setText(region.getName());
		}
		
		// Both branches set the background and the text color because a recycled cell may still
		// carry the other state.
		if (selectedIndex == position) {
			holder.label.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.bg_number_selected));
			holder.label.setTextColor(context.getResources().getColor(
					R.color.white));
		} else {
			holder.label.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.bg_number_normal));
			holder.label.setTextColor(context.getResources().getColor(
					R.color.black));
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView label;
	}
}
