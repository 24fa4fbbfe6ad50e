/*
 * Rebuilds a FileOpenItem.RegularFile from a string followed by an OpenMode name, which valueOf
 * parses and rejects with an exception when unknown.
 */
package com.dorvira.example.data;

import android.os.Parcel;
import android.os.Parcelable;

import models.OpenMode;

public final class RegularFileCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel in) {
        return new FileOpenItem.RegularFile(in.readString(), OpenMode.valueOf(in.readString()));
    }

    public Object[] newArray(int size) {
        return new FileOpenItem.RegularFile[size];
    }
}
