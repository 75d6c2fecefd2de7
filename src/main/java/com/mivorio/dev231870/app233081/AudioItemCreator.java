/*
 * Parcelable creator for AudioItem that reads nothing from the parcel and returns a new AudioItem
 * built with the byte 0 constructor.
 */
package com.mivorio.dev231870.app233081;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel source) {
		return new AudioItem((byte) 0);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new AudioItem[size];
	}
}
