/*
 * Raw-typed Parcelable.Creator for ProvinceBean. Its interface methods delegate to typed helpers
 * that rebuild a bean or allocate an array.
 */
package com.cyterex.youdian.activity.boti.dbdao.bean;

import android.os.Parcel;
import android.os.Parcelable;

class ProvinceBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readProvinceBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newProvinceBeanArray(size);
	}

	public ProvinceBean readProvinceBean(Parcel source) {
		ProvinceBean o = new ProvinceBean();
		// Reads the int code and then the name, mirroring ProvinceBean.writeToParcel.
		o.code = source.readInt();
		o.name = source.readString();		
		return o;
	}

	public ProvinceBean[] newProvinceBeanArray(int size) {
		// Every slot starts out null.
		return new ProvinceBean[size];

	}
}
