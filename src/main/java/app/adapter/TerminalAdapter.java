/*
 * Lists nearby terminals, each with a building picture, name, address, counts of batteries to lend
 * and slots to return, and a distance label. The constructor copies the given list or starts with
 * an empty one. setTerminals replaces the list by reference and refreshes the view, while
 * addTerminals appends to it. getView reuses rows through a holder in each view's tag and loads
 * pictures with Universal Image Loader.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DistanceFormatter;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.bean.TerminalResponse;

import java.util.ArrayList;
import java.util.List;

public class TerminalAdapter extends BaseAdapter {

	private List<TerminalResponse> terminals;
	private LayoutInflater inflater;

	public TerminalAdapter(Context context, List<TerminalResponse> terminals) {

		// A null argument yields an empty list, so the adapter starts from an empty list rather
		// than null.
		if (null != terminals) {
			this.terminals = new ArrayList<TerminalResponse>();
			this.terminals.addAll(terminals);
		} else {
			this.terminals = new ArrayList<TerminalResponse>();
		}

		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return terminals.size();
	}

	@Override
	public Object getItem(int position) {
		return terminals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TerminalViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_near_list2, parent, false);

			holder = new TerminalViewHolder();
			holder.locationDetailView = (TextView) convertView.findViewById(R.id.tv_location_detail);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.nameLocationView = (TextView) convertView.findViewById(R.id.tv_name_location);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.lendView = (TextView) convertView.findViewById(R.id.tv_num_lend);
			holder.returnView = (TextView) convertView.findViewById(R.id.tv_num_return);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);

			convertView.setTag(holder);
		} else {
			holder = (TerminalViewHolder) convertView.getTag();
		}

		TerminalResponse response = (TerminalResponse) getItem(position);

		if (null != response) {

			holder.nameView.setText(response.getBuildingName());
			holder.nameLocationView.setText(response.getName());
			holder.locationDetailView.setText(response.getAddress());
			// The counts are numbers, so they are turned into strings first; passing an int
			// straight to setText would be read as a resource id.
			holder.lendView.setText(String.valueOf(response.getAvailableBattery()));
			holder.numberView.setText(response.getName());
			holder.returnView.setText(String.valueOf(response.getAvailableReturn()));
			String pic = response.getBuildingPicture();
			// A null or empty picture URL falls back to a fixed placeholder image, so the icon of
			// a recycled row is always replaced.
			if (null != pic && !pic.equals("")) {
				ImageLoader.getInstance().displayImage(pic, holder.iconView);
			} else {
				ImageLoader
						.getInstance()
						.displayImage("http://data1.act3.qq.com/2010-08-01/18/8bf00364ceaf405399548721317645c7.jpg", holder.iconView);
			}
			// Distance is treated as kilometres. A value of 0.0 hides the label, a value above 20
			// shows a capped text, a value above 1 up to 20 shows rounded kilometres, and 1 or
			// less is shown in metres, so 0.35 becomes 350.
			double distance = response.getDistance();
			if (distance != 0.0) {
				holder.distanceView.setVisibility(View.VISIBLE);
				if (distance > 1.0) {
					if ((distance > 20.0)){
						holder.distanceView.setText("20公里外");
					}else {
						double km = DistanceFormatter.round(distance);
						holder.distanceView.setText(String.valueOf(km) + "公里");
						
					}
				} else {
					// The int cast truncates, so 0.3456 km gives 345 metres.
					int meters = (int) (response.getDistance() * 1000);
					holder.distanceView.setText(String.valueOf(meters) + "米");
				}
			} else {
				// INVISIBLE rather than GONE keeps the label's space in the row layout.
				holder.distanceView.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
	/**
	 * Stores the caller's list itself, so later edits to that list appear after the next refresh;
	 * the method is synchronized on the adapter.
	 */
	public synchronized void setTerminals(List<TerminalResponse> terminals) {
		this.terminals = terminals;
		this.notifyDataSetChanged();
	}

	public void addTerminals(List<TerminalResponse> terminals) {
		if (null != this.terminals) {
			this.terminals.addAll(terminals);
		}
	}

	public class TerminalViewHolder {
		TextView locationDetailView;
		TextView nameView;
		TextView nameLocationView;
		TextView numberView;
		TextView lendView;
		TextView returnView;
		TextView distanceView;
		ImageView iconView;
	}

}
