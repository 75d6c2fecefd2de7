/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState objects from a parcel and allocates
 * typed SavedState arrays of the requested size.
 */
package com.mivorio.dev231870.app233081;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SlidingPanel.SavedState(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
