/*
 * Shared list state that a lease list subclass fills when it builds its view; reload() is the one
 * method each subclass must supply to fetch its list again.
 */
package battery;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import app.adapter2.LeaseRecordAdapter;

import com.cyterex.youdian.bean.LeaseBean;
import com.cyterex.youdian.view.xlist.XListView;

import java.util.List;

/**
 * 租借列表页（全部 / 待还 / 已还）共有的状态，列表的响应与错误监听都用它
 */
abstract class LeaseListFragment extends Fragment {

	XListView listView;
	LeaseRecordAdapter adapter;
	TextView emptyView;
	Context context;
	List<LeaseBean> leases;
	int totalPages;
	/**
	 * Page to request next; ReturnedBatteryFragment sets it back to 0 in reload().
	 */
	int pageIndex = 0;

	abstract void reload();
}
