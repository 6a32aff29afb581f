/*
 * Lists the children of one region code, cities of a province or districts of a city, from the
 * bundled regions.csv asset. Both public methods call readChildren, which opens and scans the
 * whole file on every call and keeps rows whose third column equals the parent code. Each match
 * becomes a bean with its code, its name and that parent. On an IOException the rows matched so
 * far are returned, so an asset that cannot be opened gives an empty list.
 */
package dao;

import android.content.Context;

import com.cyterex.youdian.activity.boti.dbdao.bean.CityBean;
import com.cyterex.youdian.activity.boti.dbdao.bean.RegionBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区数据：随应用发布的 assets/regions.csv，每行“编码,名称,上级编码”，
 * 城市的上级是省份（R.array.provinces_db_id），区县的上级是城市
 */
public class RegionDao {
	private final Context context;

	public RegionDao(Context context) {
		this.context = context;
	}

	public List<CityBean> getCitiesByProvinceId(int provinceId) {
		List<CityBean> cities = new ArrayList<CityBean>();
		for (String[] row : readChildren(provinceId)) {
			CityBean city = new CityBean();
			city.setCode(Integer.parseInt(row[0]));
			city.setName(row[1]);
			city.setProvinceCode(provinceId);
			cities.add(city);
		}
		return cities;
	}

	public List<RegionBean> getRegionsByCityId(int cityId) {
		List<RegionBean> regions = new ArrayList<RegionBean>();
		for (String[] row : readChildren(cityId)) {
			RegionBean region = new RegionBean();
			region.setCode(Integer.parseInt(row[0]));
			region.setName(row[1]);
			region.setCityCode(cityId);
			regions.add(region);
		}
		return regions;
	}

	private List<String[]> readChildren(int parentCode) {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("regions.csv"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] row = line.split(",");
				// Rows that do not split into exactly three fields are skipped, while a
				// non-numeric third field throws NumberFormatException, which the IOException
				// catch does not handle.
				if (row.length == 3 && Integer.parseInt(row[2]) == parentCode) {
					rows.add(row);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rows;
	}
}
