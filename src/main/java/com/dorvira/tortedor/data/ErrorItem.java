/*
 * Holds a file name and the reason it failed, and writes both strings to a Parcel in that order so
 * the pair can travel between components through CREATOR.
 */
package com.dorvira.tortedor.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.c_2;

public class ErrorItem implements Parcelable {
    public static final Creator<ErrorItem> CREATOR = new c_2(23);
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
