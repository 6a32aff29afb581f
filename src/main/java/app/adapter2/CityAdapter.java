/*
 * Feeds a list view with one text row per province, showing each ProvinceBean's name. Each row is
 * inflated once, and its label is cached in a holder stored as the view's tag, so recycled views
 * skip the lookup.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.dbdao.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
	/**
	 * The constructor fills this by copying the caller's list, so later changes to that list do
	 * not reach this adapter.
	 */
	private List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
	private Context context;
	
	public CityAdapter(Context context, List<ProvinceBean> provinces) {
		this.context = context;
		this.provinces.addAll(provinces);
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder = null;
		// A null convertView means no recycled row is available; otherwise the holder attached at
		// first inflation is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_select_city, parent, false);
			holder = new ProvinceViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) convertView.getTag();
		}
		
		ProvinceBean province = (ProvinceBean)getItem(position);
		if (province != null) {
			holder.label.setText(province.getName());
		}
		
		return convertView;
	}
	
	static class ProvinceViewHolder {
		TextView label;
	}
}
