/*
 * A path string with its creation time and a selected flag. Ordering, equality and hashing all use
 * the path string alone. writeToParcel and the Parcel constructor use the same field order.
 */
package com.dorvira.example.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PathInfo implements Parcelable, Comparable<Object> {
    public String path;
    public long timestamp;
    public boolean selected;

    public PathInfo()
    {
    }

    public PathInfo(final String input, final boolean isSelected)
    {
        path = input;
        // The timestamp is the wall-clock time at construction and plays no part in comparisons.
        timestamp = System.currentTimeMillis();
        selected = isSelected;
    }

    public final int compareTo(final Object another)
    {
        // Any object that is not a PathInfo compares as equal (0).
        if(another instanceof PathInfo)
        {
            final PathInfo other = (PathInfo) another;
            return path.compareTo(other.path);
        }
        else
            return 0;
    }

    public final boolean equals(Object another)
    {
        if(another == null)
            return false;
         // Strings are compared exactly, with no path normalization. Different classes, subclasses
         // included, are never equal.
         if(another instanceof String)
            return path.compareTo((String)another) == 0;
        if(getClass() != another.getClass())
            return false;
        return (path.compareTo(((PathInfo)another).path) == 0);
    }

    public final int hashCode()
    {
        return path.hashCode();
    }

    public final String toString()
    {
        return path;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(timestamp);
        // selected travels as a one-element boolean array, and the Parcel constructor reads it
        // back the same way.
        final boolean[] temp = new boolean[1];
        temp[0] = selected;
        dest.writeBooleanArray(temp);
    }

    /**
     * Reads path, timestamp and selected in the order writeToParcel writes them.
     */
    public PathInfo(final Parcel source)
    {
        path = source.readString();
        timestamp = source.readLong();
        final boolean[] temp = new boolean[1];
        source.readBooleanArray(temp);
        selected = temp[0];
    }

    public static final Parcelable.Creator<PathInfo> CREATOR = new Parcelable.Creator<PathInfo>() {
        public PathInfo createFromParcel(final Parcel in) {
            return new PathInfo(in);
        }

        public PathInfo[] newArray(final int size) {
            return new PathInfo[size];
        }
    };
}
