/*
 * City record holding an int code, a name and an int province code. writeToParcel writes the three
 * fields, and the package-private CityBeanCreator reads them back.
 */
package com.cyterex.youdian.activity.boti.dbdao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityBean implements Parcelable {

	public static final Parcelable.Creator<CityBean> CREATOR = new CityBeanCreator();

	/**
	 * These fields are package-private so CityBeanCreator can fill them directly when unparceling.
	 */
	int code;
	String name;
	int provinceCode;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order code, name, provinceCode must match the reads in CityBeanCreator.readCityBean.
		dest.writeInt(code);
		dest.writeString(name);
		dest.writeInt(provinceCode);
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(int provinceCode) {
		this.provinceCode = provinceCode;
	}

}
