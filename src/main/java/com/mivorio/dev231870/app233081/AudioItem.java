/*
 * A Parcelable with no fields. describeContents reports no special objects and writeToParcel
 * writes nothing, so a parcel round trip yields an empty item.
 */
package com.mivorio.dev231870.app233081;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of audio; it carries no data through a parcel, as AudioItemCreator reads none.
 */
public final class AudioItem implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new AudioItemCreator();

	AudioItem(final byte unused)
	{
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags)
	{
	}
}
