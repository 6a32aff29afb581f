/*
 * Province record holding an int code and a name. It is parceled by writeToParcel and rebuilt by
 * the package-private ProvinceBeanCreator.
 */
package com.cyterex.youdian.activity.boti.dbdao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceBean implements Parcelable {
	
	public static final Parcelable.Creator<ProvinceBean> CREATOR = new ProvinceBeanCreator();

	/**
	 * These fields are package-private so ProvinceBeanCreator can assign them directly.
	 */
	int code;
	String name;	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The code is written before the name, and ProvinceBeanCreator reads them in that same
		// order.
		dest.writeInt(code);		
		dest.writeString(name);		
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


}
