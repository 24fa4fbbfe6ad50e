/*
 * Describes a favorite folder by path, display name, category, position and timestamp. It
 * classifies folders against the public Downloads, DCIM and Music directories, which are resolved
 * once when the class loads. Ordering uses the timestamp, equality the timestamp and path, hashing uses the path and
 * toString shows the display name.
 */
package com.dorvira.tortedor.data;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util3.StorageUtils;

import java.io.File;

public class FavoriteInfo implements Parcelable, Comparable<Object> {
    /** Reads what writeToParcel writes: path, category, display name and position. */
    public static final Creator<FavoriteInfo> CREATOR = new Creator<FavoriteInfo>() {
        @Override
        public FavoriteInfo createFromParcel(Parcel parcel) {
            FavoriteInfo info = new FavoriteInfo();
            info.path = parcel.readString();
            info.category = parcel.readInt();
            info.displayName = parcel.readString();
            info.position = parcel.readInt();
            return info;
        }

        @Override
        public FavoriteInfo[] newArray(int size) {
            return new FavoriteInfo[size];
        }
    };
    public static final File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    public static final File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    public static final File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    public int category;
    public String displayName;
    public String path;
    public int position;
    public long timestamp;

    /**
     * Returns 0 for a missing path or for an internal folder other than the three special ones,
     * and 1 for any existing folder outside internal storage. It returns 2, 4 or 3 for Downloads,
     * DCIM or Music. Both sides are normalized and compared ignoring case.
     */
    public static int getFolderType(String folderPath) {
        if (StorageUtils.exists(folderPath)) {
            // outside internal storage: on the SD card or a USB volume
            if (StorageUtils.isInSdCard(folderPath) || StorageUtils.isInUsbVolume(folderPath)) {
                return 1;
            }

            if (StorageUtils.normalize(downloadsDir.getAbsolutePath()).equalsIgnoreCase(StorageUtils.normalize(folderPath))) {
                return 2;
            }

            if (StorageUtils.normalize(dcimDir.getAbsolutePath()).equalsIgnoreCase(StorageUtils.normalize(folderPath))) {
                return 4;
            }

            if (StorageUtils.normalize(musicDir.getAbsolutePath()).equalsIgnoreCase(StorageUtils.normalize(folderPath))) {
                return 3;
            }
        }

        return 0;
    }

    public final int compareTo(Object other) {
        if (other instanceof FavoriteInfo) {
            FavoriteInfo info = (FavoriteInfo) other;
            return Long.compare(this.timestamp, info.timestamp);
        } else {
            return 0;
        }
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this.getClass() != other.getClass()) {
            return false;
        } else {
            return this.timestamp == ((FavoriteInfo) other).timestamp
                    && TextUtils.equals(this.path, ((FavoriteInfo) other).path);
        }
    }

    /**
     * Throws NullPointerException while path is unset.
     */
    public final int hashCode() {
        return this.path.hashCode();
    }

    public final String toString() {
        return this.displayName;
    }

    /**
     * Only path, category, display name and position are written, in that order; the timestamp is
     * not.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.path);
        parcel.writeInt(this.category);
        parcel.writeString(this.displayName);
        parcel.writeInt(this.position);
    }
}
