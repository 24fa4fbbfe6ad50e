/*
 * Rebuilds a FileOpenItem.FileInArchive from three strings read in order. The middle string is
 * turned back into an OpenMode by valueOf.
 */
package com.dorvira.example.data;

import android.os.Parcel;
import android.os.Parcelable;

import models.OpenMode;

public final class FileInArchiveCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel in) {
        // valueOf throws IllegalArgumentException if the parceled mode name is not an OpenMode
        // constant.
        return new FileOpenItem.FileInArchive(in.readString(), OpenMode.valueOf(in.readString()), in.readString());
    }

    public Object[] newArray(int size) {
        return new FileOpenItem.FileInArchive[size];
    }
}
