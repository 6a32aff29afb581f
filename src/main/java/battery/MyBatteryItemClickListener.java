/*
 * Opens MyBatteryDetailActivity for a tapped lease row, passing the adapter item as a Parcelable
 * extra with a right-slide transition. The field is typed as LeaseListFragment, so any subclass
 * can supply the adapter and context.
 */
package battery;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.MyBatteryDetailActivity;

class MyBatteryItemClickListener implements OnItemClickListener {

	final LeaseListFragment fragment;

	MyBatteryItemClickListener(LeaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is not backed by the adapter, so taps there are ignored and position 2 opens item
		// 1.
		if (position == 0) {
			return;
		}

		Intent intent = new Intent(fragment.context,
				MyBatteryDetailActivity.class);
		intent.putExtra("LEASEBEAN",
				(Parcelable) fragment.adapter.getItem(position - 1));
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_remain);
	}

}
