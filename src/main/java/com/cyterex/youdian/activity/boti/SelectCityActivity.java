/*
 * Reads the province from the intent extra, loads its cities through RegionDao by province code
 * and shows them with CityAdapter; clicks go to CityItemClickListener with that adapter. Without
 * the extra, nothing is loaded and the list gets no adapter.
 */
package com.cyterex.youdian.activity.boti;

import android.os.Bundle;
import android.widget.ListView;

import app.adapter.CityListAdapter;
import dao.RegionDao;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.BaseActivity;
import com.cyterex.youdian.activity.boti.dbdao.bean.CityBean;
import com.cyterex.youdian.activity.boti.dbdao.bean.ProvinceBean;

import java.util.List;

/**
 * 选择城市：省份的城市列表，选中后进入地区选择
 */
public class SelectCityActivity extends BaseActivity {
	ProvinceBean province;
	List<CityBean> cities;
	CityBean selectedCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		setBackTitle("选择城市");
		province = getIntent().getParcelableExtra("ITENTN_PROVINCE");
		if (province != null) {
			// Must run before CityAdapter is built, because its constructor passes the cities
			// field to CityListAdapter.
			cities = new RegionDao(this).getCitiesByProvinceId(province.getCode());
			ListView listView = (ListView) findViewById(R.id.lv_city);
			CityAdapter adapter = new CityAdapter();
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new CityItemClickListener(adapter));
		}
	}

	class CityAdapter extends CityListAdapter {
		final SelectCityActivity activity = SelectCityActivity.this;

		CityAdapter() {
			super(SelectCityActivity.this, cities);
		}
	}
}
