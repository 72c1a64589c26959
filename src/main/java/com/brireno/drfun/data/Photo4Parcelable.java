/*
 * Holds a reduced copy of Photo that can be sent in a Parcel, built from a Photo or read back from
 * a Parcel.
 */
package com.brireno.drfun.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo4Parcelable implements Parcelable {
	private static final long serialVersionUID = -3295246003742910517L;

	public static final Parcelable.Creator<Photo4Parcelable> CREATOR = new Parcelable
			.Creator<Photo4Parcelable>() {
		@Override public Photo4Parcelable createFromParcel(Parcel source) {
			return new Photo4Parcelable(source);
		}

		@Override public Photo4Parcelable[] newArray(int size) {
			return new Photo4Parcelable[size];
		}
	};

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Writes width, height, name, bigName, and then photoLocal as 1 or 0. The Parcel constructor
	 * must read the values in exactly this order. Fields not written, such as bitmap and showBig,
	 * keep their defaults on the receiving side.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeString(this.name);
		dest.writeString(this.bigName);
		dest.writeInt(this.photoLocal ? 1 : 0);
	}

	public transient Bitmap bitmap;
	public boolean showBig = false;
	public boolean photoLocal= false;
	public int width;
	public int height;
	public String name;
	public String bigName;

	public Photo4Parcelable() {
	}

	/**
	 * Copies only the plain fields. The bitmap is not carried over, and a null photo throws
	 * NullPointerException.
	 */
	public Photo4Parcelable(Photo photo) {
		this.width = photo.width;
		this.height = photo.height;
		this.name = photo.name;
		this.bigName = this.bigName = photo.bigName;
		this.showBig = photo.showBig;
		this.photoLocal = photo.photoLocal;
	}
	protected Photo4Parcelable(Parcel in){
		this.width = in.readInt();
		this.height = in.readInt();
		this.name = in.readString();
		this.bigName = in.readString();
		this.photoLocal = in.readInt()==1;
	}
}
