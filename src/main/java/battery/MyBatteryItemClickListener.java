package battery;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.MyBatteryDetailActivity;

class MyBatteryItemClickListener implements OnItemClickListener {

	final LeaseListFragment myBatteryFragment;

	MyBatteryItemClickListener(LeaseListFragment fragment) {
		this.myBatteryFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			return;
		}

		Intent intent = new Intent(myBatteryFragment.context,
				MyBatteryDetailActivity.class);
		intent.putExtra("LEASEBEAN",
				(Parcelable) myBatteryFragment.adapter.getItem(position - 1));
		myBatteryFragment.startActivity(intent);
		myBatteryFragment.getActivity().overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_remain);
	}

}
