/*
 * A navigation entry identified solely by its PathInfo's path string, which drives equality,
 * hashing and toString. It is parceled as the PathInfo's fields, then favorite, sortMode, the
 * folder and file lists, and an always-empty list.
 */
package com.dorvira.example.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.util3.AppUtils;

import java.util.ArrayList;

public class NaviInfo implements Parcelable {

    public PathInfo path;
    public boolean favorite;
    public int sortMode;
    public ArrayList folders;
    public ArrayList files;
    public ArrayList extras;

    public final int describeContents()
    {
        return 0;
    }

    public final boolean equals(final Object other)
    {
        // A String is matched against the path through AppUtils.pathEquals. Any other object is
        // treated as a NaviInfo.
        if(other instanceof String )
        {
            final String cmp = (String) other;
            return AppUtils.pathEquals(path.path, cmp);
        }
        else
        {
            final NaviInfo another = (NaviInfo) other;
            return AppUtils.pathEquals(path.path, another.path.path);
        }

    }

    public final int hashCode()
    {
        return path.path.hashCode();
    }

    public final String toString()
    {
        return path.path;
    }

    public final void writeToParcel(final Parcel dest, final int flags)
    {
        // PathInfo's fields are written inline, without a type marker, so a reader must rebuild it
        // directly from the parcel.
        path.writeToParcel(dest, flags);
        dest.writeBooleanArray(new boolean[] { favorite });
        dest.writeInt(sortMode);
        dest.writeTypedList(folders);
        dest.writeTypedList(files);
        // extras is never written. An empty list takes its slot, so readers always see zero
        // entries there.
        ArrayList lists = new ArrayList();
        dest.writeTypedList(lists);
    }

    // Reads in the order writeToParcel writes; the lists hold PathInfo entries.
    public static final Parcelable.Creator<NaviInfo> CREATOR = new Parcelable.Creator<NaviInfo>() {
        public NaviInfo createFromParcel(final Parcel in) {
            final NaviInfo info = new NaviInfo();
            info.path = new PathInfo(in);
            final boolean[] temp = new boolean[1];
            in.readBooleanArray(temp);
            info.favorite = temp[0];
            info.sortMode = in.readInt();
            info.folders = in.createTypedArrayList(PathInfo.CREATOR);
            info.files = in.createTypedArrayList(PathInfo.CREATOR);
            info.extras = in.createTypedArrayList(PathInfo.CREATOR);
            return info;
        }

        public NaviInfo[] newArray(final int size) {
            return new NaviInfo[size];
        }
    };

}
