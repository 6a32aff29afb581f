/*
 * Carries one lease record, a nested battery object plus seven string fields, and implements
 * Parcelable so the record can be flattened into an Android Parcel and rebuilt from it through
 * CREATOR. writeToParcel and the Parcel constructor form a pair that must agree on field order and
 * types.
 */
package com.cyterex.youdian.activity.boti.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaseResponse implements Parcelable {

	private Battery battery;
	private String uuid;
	private String leasePower;
	private String returnPower;
	private String usageTime;
	private String state;
	private String data;
	private String returnDate;
	
	
	
	/**
	 * Rebuilds the record by reading the fields in exactly the order writeToParcel writes them. A
	 * change to either order must be mirrored in the other, or every later field reads the wrong
	 * value.
	 */
	public LeaseResponse(Parcel in) {
		// Reads the battery with Battery's class loader so the Parcel can instantiate that nested
		// Parcelable type.
		battery = in.readParcelable(Battery.class.getClassLoader());
		uuid = in.readString();
		leasePower = in.readString();
		returnPower = in.readString();
		usageTime = in.readString();
		state = in.readString();
		data = in.readString();
		returnDate = in.readString();
	}
	
	 public static final Creator<LeaseResponse> CREATOR = new Creator<LeaseResponse>() {
         @Override
         public LeaseResponse createFromParcel(Parcel in) {
             // Delegates to the Parcel constructor, which consumes the fields in the order they
             // were written.
             return new LeaseResponse(in);
         }

         @Override
         public LeaseResponse[] newArray(int size) {
             // The returned array holds only nulls until the caller fills it.
             return new LeaseResponse[size];
         }
      };
	
	@Override
	public int describeContents() {
		// Zero means the parceled data contains no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The battery goes first to match the constructor's first read. The flags are passed on to
		// the nested object.
		dest.writeParcelable(battery, flags);
		dest.writeString(uuid);
		dest.writeString(leasePower);
		dest.writeString(returnPower);
		dest.writeString(usageTime);
		dest.writeString(state);
		dest.writeString(data);
		dest.writeString(returnDate);
	}
	
	public Battery getBattery() {
		return battery;
	}
	public void setBattery(Battery battery) {
		this.battery = battery;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getLeasePower() {
		return leasePower;
	}
	public void setLeasePower(String leasePower) {
		this.leasePower = leasePower;
	}
	public String getReturnPower() {
		return returnPower;
	}
	public void setReturnPower(String returnPower) {
		this.returnPower = returnPower;
	}
	public String getUsageTime() {
		return usageTime;
	}
	public void setUsageTime(String usageTime) {
		this.usageTime = usageTime;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getReturnDate() {
		return returnDate;
	}
	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	
}
