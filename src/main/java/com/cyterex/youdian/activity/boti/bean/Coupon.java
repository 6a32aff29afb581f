/*
 * Parcelable coupon that Gson reads from the coupon list and that is passed on through parcels.
 * The Parcel constructor reads name, description, date and price in exactly the order
 * writeToParcel writes them.
 */
package com.cyterex.youdian.activity.boti.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 优惠券: price in fen, date (claimed) in epoch ms
public class Coupon implements Parcelable {
	private String name;
	private String description;
	private long date;
	private long price;

	Coupon(Parcel in) {
		name = in.readString();
		description = in.readString();
		date = in.readLong();
		price = in.readLong();
	}

	public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
		@Override
		public Coupon createFromParcel(Parcel in) {
			return new Coupon(in);
		}

		@Override
		public Coupon[] newArray(int size) {
			return new Coupon[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A new field must be written here and read in the constructor at the same position, or every
	 * later value is misread.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(description);
		dest.writeLong(date);
		dest.writeLong(price);
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public long getDate() {
		return date;
	}

	public long getPrice() {
		return price;
	}
}
