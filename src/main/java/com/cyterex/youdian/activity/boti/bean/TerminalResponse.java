/*
 * Terminal record filled by Gson and made Parcelable so it can travel in Intents and Bundles. The
 * Parcel constructor reads ten fields in the order writeToParcel writes them: three strings, two
 * ints, two strings, then three doubles. A change on only one side shifts every later field.
 */
package com.cyterex.youdian.activity.boti.bean;

import android.os.Parcel;
import android.os.Parcelable;

// 友电终端: distance in km from the position asked for
public class TerminalResponse implements Parcelable {
	private String name;
	private String buildingName;
	private String address;
	private int availableBattery;
	private int availableReturn;
	private String buildingPicture;
	private String buildingMap;
	private double distance;
	private double latitude;
	private double longitude;

	TerminalResponse(Parcel in) {
		name = in.readString();
		buildingName = in.readString();
		address = in.readString();
		availableBattery = in.readInt();
		availableReturn = in.readInt();
		buildingPicture = in.readString();
		buildingMap = in.readString();
		distance = in.readDouble();
		latitude = in.readDouble();
		longitude = in.readDouble();
	}

	/**
	 * CREATOR is the static field the platform looks up to rebuild instances; createFromParcel
	 * delegates to the Parcel constructor, and newArray only sizes an empty array.
	 */
	public static final Creator<TerminalResponse> CREATOR = new Creator<TerminalResponse>() {
		@Override
		public TerminalResponse createFromParcel(Parcel in) {
			return new TerminalResponse(in);
		}

		@Override
		public TerminalResponse[] newArray(int size) {
			return new TerminalResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order is name, buildingName, address, availableBattery, availableReturn,
	 * buildingPicture, buildingMap, distance, latitude, longitude; it must stay equal to the
	 * constructor's reads.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(buildingName);
		dest.writeString(address);
		dest.writeInt(availableBattery);
		dest.writeInt(availableReturn);
		dest.writeString(buildingPicture);
		dest.writeString(buildingMap);
		dest.writeDouble(distance);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	public String getName() {
		return name;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public String getAddress() {
		return address;
	}

	public int getAvailableBattery() {
		return availableBattery;
	}

	public int getAvailableReturn() {
		return availableReturn;
	}

	public String getBuildingPicture() {
		return buildingPicture;
	}

	public String getBuildingMap() {
		return buildingMap;
	}

	public double getDistance() {
		return distance;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
