/*
 * Builds the province list from two parallel resource arrays of names and database ids on a
 * background thread, then shows it with CityAdapter. Clicks are handled by
 * ProvinceItemClickListener.
 */
package com.cyterex.youdian.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.dbdao.bean.ProvinceBean;

import app.adapter2.CityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Select province activity displays the provinces for a user to choose from
 */
public class SelectProvinceActivity extends BaseActivity {
	private ListView listView;
	CityAdapter adapter;
	List<ProvinceBean> provinces = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		initViews();

	}

	private void initViews() {
		setBackTitle("选择省份");
		listView = (ListView) findViewById(R.id.lv_city);
		// load provinces in the background
		new LoadProvincesTask().execute();
	}

	/**
	 * Province loading runs off the main thread, and the adapter is set in onPostExecute on the
	 * main thread.
	 */
	class LoadProvincesTask extends AsyncTask<Void, Void, Boolean> {
		final SelectProvinceActivity selectProvinceActivity = SelectProvinceActivity.this;
		@Override
		protected Boolean doInBackground(Void... voids) {
			provinces = new ArrayList<ProvinceBean>();
			String[] provinceName = getResources().getStringArray(
					R.array.provinces_name);
			int[] provinceId = getResources().getIntArray(
					R.array.provinces_db_id);
			// Ids are read at the same index as names, so the id array must be at least as long as
			// the name array.
			for (int i = 0; i < provinceName.length; i++) {
				ProvinceBean provinceBean = new ProvinceBean();
				provinceBean.setCode(provinceId[i]);
				provinceBean.setName(provinceName[i]);
				provinces.add(provinceBean);
			}

			// Reports false when the name array is empty.
			return provinces != null && provinces.size() != 0;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			super.onPostExecute(success);
			// On failure no adapter or click listener is set, so the list stays empty.
			if (success) {
				adapter = new CityAdapter(SelectProvinceActivity.this,
						provinces);
				listView.setAdapter(adapter);
				// Passes the task itself; the task holds the activity in selectProvinceActivity.
				listView.setOnItemClickListener(new ProvinceItemClickListener(this));
			}
		}

	}

	
}
