/*
 * Shows the regions of one city. When both the province and city parcelable extras are present,
 * LoadRegionsTask queries RegionDao by the city code off the main thread and stores the list in
 * regions. It then installs a RegionAdapter and a RegionItemClickListener on the list. A missing
 * extra or an empty result leaves the list blank.
 */
package com.cyterex.youdian.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import app.adapter.RegionAdapter;
import dao.RegionDao;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.dbdao.bean.CityBean;
import com.cyterex.youdian.activity.boti.dbdao.bean.ProvinceBean;
import com.cyterex.youdian.activity.boti.dbdao.bean.RegionBean;

import java.util.List;

public class SelectRegionActivity extends BaseActivity {

	private ListView listView;
	ProvinceBean province;
	CityBean city;
	private RegionAdapter regionAdapter;
	public static final String INTENT_CITY_KEY = "INTENT_CITY";
	RegionBean region;
	List<RegionBean> regions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		initViews();
	}

	private void initViews() {
		setBackTitle("选择地区");
		listView = (ListView) findViewById(R.id.lv_city);
		// Callers must put the province under this exact key; its value is only checked for null.
		province = getIntent().getParcelableExtra(
				"ITENTN_PROVINCE");
		if (province != null) {
			city = getIntent().getParcelableExtra(INTENT_CITY_KEY);
			if (city != null) {
				new LoadRegionsTask().execute(city.getCode());
			}
		}
	}

	class LoadRegionsTask extends AsyncTask<Integer, Void, Boolean> {
		final SelectRegionActivity selectRegionActivity = SelectRegionActivity.this;

		@Override
		protected Boolean doInBackground(Integer... cityIds) {
			return loadRegions(cityIds);
		}

		protected Boolean loadRegions(Integer... cityIds) {
			RegionDao regionDao = new RegionDao(SelectRegionActivity.this);
			// Only the first id is read, so execute needs at least one argument. regions is
			// written here off the main thread and read later in showRegions.
			regions = regionDao.getRegionsByCityId(cityIds[0]);
			// A null list and an empty list both count as failure, and then nothing is installed.
			return regions != null && regions.size() != 0;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			showRegions(result);
		}

		protected void showRegions(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				regionAdapter = new RegionAdapter(SelectRegionActivity.this,
						regions);
				listView.setAdapter(regionAdapter);
				listView.setOnItemClickListener(new RegionItemClickListener(this));
			}
		}

	}
}
