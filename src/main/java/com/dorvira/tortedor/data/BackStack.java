/*
 * The folders the explorer went into, each with the list position, offset and view mode it had
 * when the folder was entered, so that going back up shows the parent where it was. The entries
 * are Parcelable, so the stack survives in the saved instance state.
 */
package com.dorvira.tortedor.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Stack;

import models.ThumbnailSize;

public final class BackStack {

    public final Stack stack = new Stack();

    public void pushInfo(String path, int position, int offset, ThumbnailSize viewMode) {
        stack.push(new BackStackInfo(path, position, offset, viewMode.ordinal()));
    }

    /** The entry pushed last, or null. */
    public BackStackInfo peekInfo() {
        return stack.isEmpty() ? null : (BackStackInfo) stack.peek();
    }

    public static final class BackStackInfo implements Parcelable {
        public final String path;
        public final int position;
        public final int offset;
        public final int viewMode;

        public BackStackInfo(String path, int position, int offset, int viewMode) {
            this.path = path;
            this.position = position;
            this.offset = offset;
            this.viewMode = viewMode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeInt(position);
            dest.writeInt(offset);
            dest.writeInt(viewMode);
        }

        public static final Parcelable.Creator<BackStackInfo> CREATOR = new Parcelable.Creator<BackStackInfo>() {
            public BackStackInfo createFromParcel(Parcel in) {
                return new BackStackInfo(in.readString(), in.readInt(), in.readInt(), in.readInt());
            }

            public BackStackInfo[] newArray(int size) {
                return new BackStackInfo[size];
            }
        };
    }
}
