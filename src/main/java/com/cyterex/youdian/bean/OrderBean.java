/*
 * Holds one order with its lease and its goods, and passes it between components as a Parcelable.
 * The Parcel constructor reads the fields in exactly the order that writeToParcel writes them.
 */
package com.cyterex.youdian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单（消费记录）
 */
public class OrderBean implements Parcelable {

	private String uuid;
	private long date;
	// CREATING / SUCCESS / FAILED / CANCELED
	private String state;
	private LeaseBean lease;
	/**
	 * The list starts empty, so getItems is not null for a new order and readTypedList has a list
	 * to fill.
	 */
	private List<GoodsBean> items = new ArrayList<GoodsBean>();

	public OrderBean() {
	}

	OrderBean(Parcel in) {
		uuid = in.readString();
		date = in.readLong();
		state = in.readString();
		// LeaseBean's class loader is needed to find its CREATOR. A null lease written by
		// writeParcelable reads back as null.
		lease = in.readParcelable(LeaseBean.class.getClassLoader());
		in.readTypedList(items, GoodsBean.CREATOR);
	}

	public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
		@Override
		public OrderBean createFromParcel(Parcel in) {
			return new OrderBean(in);
		}

		@Override
		public OrderBean[] newArray(int size) {
			return new OrderBean[size];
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
		dest.writeString(state);
		dest.writeParcelable(lease, flags);
		dest.writeTypedList(items);
	}

	public String getUuid() {
		return uuid;
	}

	public long getDate() {
		return date;
	}

	public String getState() {
		return state;
	}

	public LeaseBean getLease() {
		return lease;
	}

	public List<GoodsBean> getItems() {
		return items;
	}
}
