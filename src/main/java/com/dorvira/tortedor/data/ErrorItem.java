/*
 * Holds a file name and the reason it failed, and writes both strings to a Parcel in that order so
 * the pair can travel between components through CREATOR.
 */
package com.dorvira.tortedor.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorItem implements Parcelable {
    public static final Creator<ErrorItem> CREATOR = new Creator<ErrorItem>() {
        @Override
        public ErrorItem createFromParcel(Parcel parcel) {
            return new ErrorItem(parcel.readString(), parcel.readString());
        }

        @Override
        public ErrorItem[] newArray(int size) {
            return new ErrorItem[size];
        }
    };
    public String fileName;
    public String reason;

    public ErrorItem(String fileName, String reason) {
        this.fileName = fileName;
        this.reason = reason;
    }

    public ErrorItem() {
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.fileName);
        parcel.writeString(this.reason);
    }
}
