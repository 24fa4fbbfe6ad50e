/*
 * Extends FileItem with archive-entry data: a second child count, timestamp and size, a parent
 * path, depth, an extra string and a second flag word, plus archive, document, protection and
 * selection markers. parentPath drives both getRelativePath and archive detection, and only
 * setParentPath updates isArchive from it. Non-root items report size2 from getSize, and
 * addParentEntry gives a non-root item a synthetic directory child for its parent.
 */
package com.dorvira.tortedor.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.tortedor.AlzArchive;

import com.dorvira.example.data.FileItem;

import java.io.File;

import util.PathUtils;

public class FileInfo extends FileItem implements Parcelable {
    /** Reads FileItem's fields, then the ones writeToParcel adds, in the same order. */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel parcel) {
            FileInfo info = new FileInfo();
            info.readFromParcel(parcel);
            info.childCount2 = parcel.readInt();
            info.lastModified2 = parcel.readLong();
            info.size2 = parcel.readLong();
            info.parentPath = parcel.readString();
            info.depth = parcel.readInt();
            info.extra = parcel.readString();
            info.flags2 = parcel.readInt();
            return info;
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
    public int childCount2;
    public int depth;
    public String extra;
    public int flags2;
    public boolean isArchive;
    public boolean isDocument;
    public boolean isProtected;
    public boolean isSelected;
    public long lastModified2;
    public String parentPath;
    public long size2;

    public FileInfo() {
        this(0L, 0L, (String) null, false, false);
    }

    public FileInfo(long lastModified, long size, String path, boolean isDirectory, boolean isHidden) {
        super(lastModified, size, path, isDirectory, isHidden);
        this.extra = "";
    }

    public FileInfo(File file) {
        super(file);
        this.extra = "";
    }

    /**
     * Copies the subclass fields on top of the superclass copy; isProtected and isSelected are not
     * copied and stay false.
     */
    public FileInfo(FileInfo other, boolean deep) {
        super(other, deep);
        this.extra = "";
        this.childCount2 = other.childCount2;
        this.lastModified2 = other.lastModified2;
        this.size2 = other.size2;
        this.depth = other.depth;
        this.parentPath = other.parentPath;
        this.extra = other.extra;
        this.flags2 = other.flags2;
        this.isArchive = other.isArchive;
        this.isDocument = other.isDocument;
    }

    /**
     * For a non-root item, sets hasParentEntry and adds a directory child for the parent of
     * entryPath, with bit 4 set in its flags and this item's parentPath and extra. When that
     * parent is empty, the child uses parentPath as its own path and is marked as a link. Root
     * items defer to the superclass.
     */
    @Override
    public final void addParentEntry(String entryPath) {
        if (!this.isRoot()) {
            this.hasParentEntry = true;
            boolean isLink;
            String parent = PathUtils.getParent(entryPath, '/');
            if (parent.length() == 0) {
                isLink = true;
                parent = this.parentPath;
            } else {
                isLink = false;
            }

            FileInfo entry = new FileInfo(0L, 0L, parent, true, false);
            entry.setParentPath(this.parentPath);
            entry.setLink(isLink);
            entry.flags = entry.flags | 4L;
            entry.extra = this.extra;
            this.addChild((FileItem) entry);
        } else {
            super.addParentEntry(entryPath);
        }

    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Root items report the inherited size, all others size2.
     */
    @Override
    public final long getSize() {
        long result;
        if (!this.isRoot()) {
            result = this.size2;
        } else {
            result = this.size;
        }

        return result;
    }

    /**
     * Strips parentPath plus its trailing separator from the front of path; only the lengths are
     * compared, so path must begin with parentPath. Either value empty, or a path no longer than
     * parentPath, yields an empty string.
     */
    public final String getRelativePath() {
        boolean noParentPath = TextUtils.isEmpty(this.parentPath);
        String empty = "";
        if (!noParentPath) {
            if (TextUtils.isEmpty(this.path)) {
                return empty;
            }

            if (this.parentPath.length() < this.path.length()) {
                return this.path.substring(PathUtils.appendSeparator(this.parentPath, File.separatorChar).length());
            }
        }

        return empty;
    }

    /**
     * Marks the item as an archive when the parent's file name has an extension equal, ignoring
     * case, to one of the first three SPANNED_EXTENSIONS, unless isProtected is set; isArchive is
     * never cleared here.
     */
    public final void setParentPath(String parentPath) {
        this.parentPath = parentPath;
        if (parentPath != null && !parentPath.isEmpty()) {
            String extension = PathUtils.getExtension(PathUtils.getFileName(parentPath, File.separatorChar, true));
            String[] extensions = AlzArchive.SPANNED_EXTENSIONS;

            for (int index = 0; index < 3; ++index) {
                if (extensions[index].equalsIgnoreCase(extension) && !this.isProtected) {
                    this.isArchive = true;
                    break;
                }
            }
        }

    }

    @Override
    public final void setPath(String path) {
        this.path = path;
        if (path != null && !this.isDirectory()) {
            String extension = this.getExtension();
            if (AlzArchive.APK_EXTENSIONS[0].equalsIgnoreCase(extension)) {
                this.isDocument = true;
            }
        }

    }

    /**
     * The reading side must take these values in exactly this order; the four boolean markers are
     * not written.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.childCount2);
        parcel.writeLong(this.lastModified2);
        parcel.writeLong(this.size2);
        parcel.writeString(this.parentPath);
        parcel.writeInt(this.depth);
        parcel.writeString(this.extra);
        parcel.writeInt(this.flags2);
    }
}
