/*
 * Lease record passed between Android components as a Parcelable. writeToParcel and CREATOR must
 * keep the same field order and the same types, because the parcel carries no field names. A new
 * field has to go in at the same place in both.
 */
package com.cyterex.youdian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyterex.youdian.activity.boti.bean.Battery;

/** 一次租借：日期为毫秒，金额为分 */
public class LeaseBean implements Parcelable {
	private String uuid;
	private String state;
	private long date;
	private long returnDate;
	private Battery battery;
	private GoodsBean item;
	private int rent;
	private Integer freeHour;

	public static final Parcelable.Creator<LeaseBean> CREATOR = new Parcelable.Creator<LeaseBean>() {
		@Override
		public LeaseBean createFromParcel(Parcel in) {
			LeaseBean lease = new LeaseBean();
			lease.uuid = in.readString();
			lease.state = in.readString();
			lease.date = in.readLong();
			lease.returnDate = in.readLong();
			// The class loaders let the nested Parcelables be rebuilt through their own creators.
			lease.battery = in.readParcelable(Battery.class.getClassLoader());
			lease.item = in.readParcelable(GoodsBean.class.getClassLoader());
			lease.rent = in.readInt();
			// freeHour may be null, so it goes through writeValue/readValue, which record null,
			// rather than writeInt.
			lease.freeHour = (Integer) in.readValue(Integer.class.getClassLoader());
			return lease;
		}

		@Override
		public LeaseBean[] newArray(int size) {
			return new LeaseBean[size];
		}
	};

	@Override
	public int describeContents() {
		// The object holds no file descriptors, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uuid);
		dest.writeString(state);
		dest.writeLong(date);
		dest.writeLong(returnDate);
		dest.writeParcelable(battery, flags);
		dest.writeParcelable(item, flags);
		dest.writeInt(rent);
		dest.writeValue(freeHour);
	}

	public String getUuid() {
		return uuid;
	}

	public String getState() {
		return state;
	}

	public long getDate() {
		return date;
	}

	public long getReturnDate() {
		return returnDate;
	}

	public Battery getBattery() {
		return battery;
	}

	public GoodsBean getItem() {
		return item;
	}

	public int getRent() {
		return rent;
	}

	public Integer getFreeHour() {
		return freeHour;
	}
}
