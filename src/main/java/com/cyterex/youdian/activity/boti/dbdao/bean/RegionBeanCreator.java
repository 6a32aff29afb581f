/*
 * Raw-typed Parcelable.Creator that rebuilds RegionBean objects by reading an int code, a name and
 * an int city code.
 */
package com.cyterex.youdian.activity.boti.dbdao.bean;

import android.os.Parcel;
import android.os.Parcelable;

class RegionBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readRegionBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newRegionBeanArray(size);
	}

	public RegionBean readRegionBean(Parcel source) {
		RegionBean o = new RegionBean();
		// These reads must follow the order in which RegionBean writes its fields. The direct
		// assignments require those fields to be visible within this package.
		o.code = source.readInt();
		o.name = source.readString();
		o.cityCode = source.readInt();
		return o;
	}

	public RegionBean[] newRegionBeanArray(int size) {
		return new RegionBean[size];

	}
}
