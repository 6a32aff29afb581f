/*
 * Parcelable battery record holding a uuid and a date. The Parcel constructor must read uuid then
 * date, the order writeToParcel writes them, or the values shift; CREATOR rebuilds instances from
 * a parcel.
 */
package com.cyterex.youdian.activity.boti.bean;

import android.os.Parcel;
import android.os.Parcelable;

// the battery (power bank) of a lease
public class Battery implements Parcelable {
	private String uuid;
	private long date;

	Battery(Parcel in) {
		uuid = in.readString();
		date = in.readLong();
	}

	public static final Creator<Battery> CREATOR = new Creator<Battery>() {
		@Override
		public Battery createFromParcel(Parcel in) {
			return new Battery(in);
		}

		@Override
		public Battery[] newArray(int size) {
			return new Battery[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uuid);
		dest.writeLong(date);
	}

	public String getUuid() {
		return uuid;
	}

	public long getDate() {
		return date;
	}
}
