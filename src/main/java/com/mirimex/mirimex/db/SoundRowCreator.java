/*
 * Rebuilds SoundTable.SoundRow objects from a Parcel through the row's Parcel constructor, and
 * makes typed row arrays for Parcelable unmarshalling.
 */
package com.mirimex.mirimex.db;

import android.os.Parcel;
import android.os.Parcelable;

final class SoundRowCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
		return new SoundTable.SoundRow(source);
	}
	
    @Override
    public final Object[] newArray(int size) {
		return new SoundTable.SoundRow[size];
	}
}
