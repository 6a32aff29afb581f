/*
 * Raw-typed Parcelable.Creator for CityBean. Its interface methods delegate to typed helpers that
 * rebuild a bean or allocate an array.
 */
package com.cyterex.youdian.activity.boti.dbdao.bean;

import android.os.Parcel;
import android.os.Parcelable;

class CityBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readCityBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCityBeanArray(size);
	}

	public CityBean readCityBean(Parcel source) {
		CityBean o = new CityBean();
		// Reads int, string, int in the same order CityBean.writeToParcel wrote them.
		o.code = source.readInt();
		o.name = source.readString();
		o.provinceCode = source.readInt();
		return o;
	}

	public CityBean[] newCityBeanArray(int size) {
		// Every slot starts out null.
		return new CityBean[size];

	}
}
