/*
 * Parcelable region filled through setters. writeToParcel writes code, then name, then cityCode,
 * and RegionBeanCreator has to read them back in that same order with the same types, or the
 * fields shift.
 */
package com.cyterex.youdian.activity.boti.dbdao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionBean implements Parcelable {

	public static final Parcelable.Creator<RegionBean> CREATOR = new RegionBeanCreator();

	int code;
	String name;
	int cityCode;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeString(name);
		dest.writeInt(cityCode);
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}
}
