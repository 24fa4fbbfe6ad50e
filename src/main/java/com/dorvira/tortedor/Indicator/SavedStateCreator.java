/*
 * Recreates CirclePageIndicator saved state from a parcel and allocates arrays of that state type.
 */
package com.dorvira.tortedor.Indicator;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        CirclePageIndicator.SavedState savedState = new CirclePageIndicator.SavedState(parcel);
        // Parcel reads are sequential, so this int must sit where the constructor leaves the read
        // position.
        savedState.currentPage = parcel.readInt();
        return savedState;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int n) {
        return new CirclePageIndicator.SavedState[n];
    }
}
