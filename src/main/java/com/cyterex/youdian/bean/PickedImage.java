/*
 * An immutable choice of a local image, made of a position and a file path, that can be sent
 * through a Parcel.
 */
package com.cyterex.youdian.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的本地图片
 */
public class PickedImage implements Parcelable {

	private final int position;
	private final String path;

	public PickedImage(int position, String path) {
		this.position = position;
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// position is written first and path second, and createFromParcel reads them in the same
		// order. position has no getter, so outside this class it is seen only through the parcel.
		dest.writeInt(position);
		dest.writeString(path);
	}

	public static final Parcelable.Creator<PickedImage> CREATOR = new Parcelable.Creator<PickedImage>() {
		@Override
		public PickedImage createFromParcel(Parcel source) {
			return new PickedImage(source.readInt(), source.readString());
		}

		@Override
		public PickedImage[] newArray(int size) {
			return new PickedImage[size];
		}
	};
}
