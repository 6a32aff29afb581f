/*
 * Feeds a ListView with city names: the constructor copies the given cities into an internal list,
 * and getView inflates one row layout per new view, caching its text view in a holder stored as
 * the view's tag so later binds skip findViewById.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.dbdao.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

	/**
	 * The adapter's own copy, filled by the constructor, so later changes to the caller's list do
	 * not reach the adapter.
	 */
	private List<CityBean> cities = new ArrayList<CityBean>();

 	private Context context;

	public CityListAdapter(Context context, List<CityBean> cities) {
		this.context = context;
		// Copying needs a non-null list, because addAll throws NullPointerException on null.
		this.cities.addAll(cities);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;

		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_select_city, parent, false);

			holder = new CityViewHolder();
			holder.cityName = (TextView) convertView.findViewById(R.id.tv_city);

			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		CityBean city = (CityBean) getItem(position);

		if (null != city) {
			holder.cityName.setText(city.getName());
		}

		return convertView;
	}

	static class CityViewHolder {
		TextView cityName;
	}
}
