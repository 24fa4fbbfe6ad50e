/*
 * Rebuilds ThumnailSlider saved state from a parcel. The SavedState constructor reads its own part
 * first, then the current and focused positions follow.
 */
package com.dorvira.example.view;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      ThumnailSlider.SavedState state = new ThumnailSlider.SavedState(parcel);
      // These two reads must follow the order in which the positions were written, or the values
      // are swapped.
      state.currentPosition = parcel.readInt();
      state.focusedPosition = parcel.readInt();
      return state;
   }

   @Override
   public final Object[] newArray(int size) {
      return new ThumnailSlider.SavedState[size];
   }
}
