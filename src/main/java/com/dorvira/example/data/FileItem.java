/*
 * A file-system entry that forms a tree of children and can be sent through a Parcel. Type and
 * state are kept as bits in flags. addChild is the central path for adding a child: it sets the
 * child's parent, passes FLAG_IN down from link or inherited items, counts directory children in
 * childCount and notes a ".." entry in hasParentEntry. The copy methods build a directory listing
 * from another item, optionally with a ".." parent entry. writeToParcel and readFromParcel must
 * keep the same field order.
 */
package com.dorvira.example.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.files.FileItemComparator;

import com.dorvira.tortedor.core.FileInfo;

import app.util3.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FileItem implements Parcelable {
    /**
     * FLAG_ROOT marks the synthetic ".." entry (see isParentEntry and getName), not the "/" path.
     * FLAG_IN is pushed onto children by addChild. FLAG_VN makes getName prefer displayName.
     */
    public static final long FLAG_FILE = 1L << 0,
            FLAG_LINK = 1L << 3,
            FLAG_DIR = 1L << 1,
            FLAG_ROOT = 1L << 2,
            FLAG_IN = 1L << 4,
            FLAG_VN = 1L << 5,
            FLAG_MARKED = 1L << 6;

    public long lastModified;
    public boolean checked;
    /**
     * Counts directory children as addChild and recountDirectoryChildren see them, but
     * refreshChildCount overwrites it with the number of entries on disk.
     */
    public int childCount;
    public boolean hasParentEntry;
    /** Set while a listing is still being filled in (the status bar keeps its old text). */
    public boolean isPartial;
    public FileItem parent;
    public boolean showHidden;
    public String displayName;
    public long flags;
    public String path;
    public long size;
    public ArrayList children;

    public FileItem() {}

    public FileItem(final long lastModified, final long size, final String pathname, final boolean isDirectory, final boolean isShowHidden)
    {
        path = "";
        children = new ArrayList();
        displayName = "";
        init(lastModified, size, pathname, isDirectory, isShowHidden);
    }

    public FileItem(final File file)
    {
        path = "";
        children = new ArrayList();
        displayName = "";
        final String pathname = file.getAbsolutePath();
        init(file.lastModified(), file.length(), pathname, file.isDirectory(), file.isHidden());
    }

    /**
     * Assigns flags rather than OR-ing them, so earlier bits are discarded. A non-directory whose
     * name passes AppUtils.hasImageExtension (an archive extension) gets FLAG_LINK instead of FLAG_FILE. A hidden regular file ends
     * with FLAG_FILE|FLAG_MARKED = 1|64 = 65. The isShowHidden argument only sets FLAG_MARKED,
     * while the showHidden field is reset to false.
     */
    public final void init(final long newLastModified, final long newSize, final String newPathName, final boolean isDirectory, final boolean isShowHidden)
    {
        setPath(newPathName);
        lastModified = newLastModified;
        size = newSize;
        if (isDirectory)
            flags = FLAG_DIR;
        else {
            flags = FLAG_FILE;
            if (newPathName != null && AppUtils.hasImageExtension(AppUtils.getBaseName(true, newPathName, File.separatorChar)))
                flags = FLAG_LINK;
        }

        if(isShowHidden)
            flags |= FLAG_MARKED;

        checked = true;
        childCount = 0;
        hasParentEntry = false;
        showHidden = false;
    }

    // 기존 폴더 정보를 복사 하고 child 구조를 복사한다.
    public FileItem(final FileItem original, final boolean deepCopy) {
        path = "";
        children = new ArrayList();
        displayName = "";
        path = original.path;
        lastModified = original.lastModified;
        size = original.getSize();
        flags = original.flags;

        // The same child objects are added, not copies, and addChild re-points their parent to
        // this new item. displayName is not copied.
        if(deepCopy)
        {
            for(FileItem child : (ArrayList<FileItem>) original.children)
                addChild(child);
        }

        checked = original.checked;
        parent = original.parent;
        // A deep copy keeps the flag that addChild set for a ".." child.
        hasParentEntry = deepCopy && hasParentEntry;
        showHidden = original.showHidden;
        childCount = original.childCount;
    }

    // Keeps directories and non-document files, sorted; the children are not re-parented.
    public final void copyFilteredChildren(final FileItem original)
    {
        // temp is the same list as children, so after clearChildren the loop fills this item's
        // list directly. It bypasses addChild, so childCount stays 0 and hasParentEntry stays
        // false.
        final ArrayList temp = children;
        clearChildren();
        final int count = original.getChildCount(false);
        for(int i = 0; i < count; i++)
        {
            final FileItem p = original.getChild(i);
            // ".." entries are dropped. Non-directory children are kept only when they are
            // FileInfo instances that are not documents.
            if(p.isDirectory() && !p.isParentEntry())
                temp.add(p);
            else if (p instanceof FileInfo) {
                //filter out the document file
                if(!((FileInfo) p).isDocument)
                    temp.add(p);
            }
        }
        if(count > 0)
            Collections.sort(temp, new FileItemComparator(true, 0));
    }

    /**
     * Each child is copied without its own children. Unless this item's path is "/", both this
     * item and the original receive a ".." entry.
     */
    public final void copyAllChildren(final FileItem original)
    {
        clearChildren();
        final int count = original.getChildCount(false);
        for(int i = 0; i < count; i++)
        {
            final FileItem p = original.getChild(i);
            addChild(new FileItem(p, false));
        }
        if(!isRoot())
        {
            addParentEntry(original.path);
            original.addParentEntry(original.path);
        }
        checked = false;
        showHidden = original.showHidden;
    }

    public final void replaceWith(final FileItem other)
    {
        // Unlike copyAllChildren, the other item's own child objects are moved in and re-parented
        // to this item.
        clearChildren();
        final int count = other.getChildCount(false);
        for(int i = 0; i < count; i++)
            addChild(other.getChild(i));
        if(!isRoot())
        {
            addParentEntry(other.path);
            other.addParentEntry(other.path);
        }
        checked = false;
        showHidden = other.showHidden;
    }

    public void setPath(final String newPath)
    {
        path = newPath;
    }

    public final boolean isInherited()
    {
        return (flags & FLAG_IN) == FLAG_IN;
    }

    public final boolean isVirtualName()
    {
        return (flags & FLAG_VN) == FLAG_VN;
    }

    public final void clearChildren()
    {
        children.clear();
        childCount = 0;
        hasParentEntry = false;
    }

    /**
     * A ".." entry is a directory, so it also raises childCount. Example: adding a folder, a file
     * and ".." gives childCount 2 and hasParentEntry true.
     */
    public final void addChild(final FileItem child)
    {
        child.parent = this;

        if (isLink() || isInherited())
            child.flags |= FLAG_IN;

        children.add(child);

        if (child.isDirectory())
            childCount++;
        if (child.isParentEntry())
            hasParentEntry = true;
    }

    /**
     * Adds at most one ".." entry. Its path is the parent computed from parentName with '/'
     * separators, and FLAG_ROOT makes its name "..".
     */
    public void addParentEntry(final String parentName)
    {
        if (hasParentEntry == true)
            return;
        hasParentEntry = true;
        final String parentDisplayName = AppUtils.getParentPath(parentName, '/');
        FileItem parentDir = new FileItem(0, 0, parentDisplayName, true, false);

        parentDir.flags |= FLAG_ROOT;
        parentDir.showHidden = showHidden;
        addChild(parentDir);
    }

    /**
     * Removes only the first child whose name matches. childCount drops only when that child is a
     * directory. hasParentEntry is left unchanged.
     */
    public final void removeChild(final String name)
    {
        int i = 0;
        while (i < getChildCount(false))
        {
            final FileItem child = (FileItem) children.get(i);
            if (!child.getName().equals(name)) {
                i++;
                continue;
            }
            children.remove(i);
            if (child.isDirectory()) {
                childCount--;
                return;
            }
            break;
        }
    }

    public final FileItem getChild(final int index)
    {
        return (FileItem) children.get(index);
    }

    public final boolean isRoot()
    {
        // Only the exact string "/" counts as root.
        return path.compareTo("/") == 0;
    }

    public final boolean isLink()
    {
        return (flags & FLAG_LINK) == FLAG_LINK;
    }

    public final void setLink(final boolean enable)
    {
        if (enable)
            flags |= FLAG_LINK;
        else
            flags &= ~FLAG_LINK;
    }

    public long getSize()
    {
        return size;
    }

    public final boolean isParentEntry()
    {
        return (flags & FLAG_ROOT) == FLAG_ROOT;
    }

    public final boolean isDirectory()
    {
        return (flags & FLAG_DIR) == FLAG_DIR;
    }

    public final boolean isMarked()
    {
        return (flags & FLAG_MARKED) == FLAG_MARKED;
    }

    /**
     * Example: five children including ".." give 4 when excludeParent is true, and 5 otherwise.
     */
    public final int getChildCount(boolean excludeParent)
    {
        if(hasParentEntry && excludeParent)
            return children.size() - 1;
        else
            return children.size();
    }

    /**
     * Counts every entry on disk, files included. With showHidden false only non-hidden entries
     * count: 3 entries, 1 of them hidden, give 2. When listFiles returns null the count is 0.
     * Non-directories and ".." entries get 0.
     */
    public final void refreshChildCount()
    {
        childCount = 0;
        if (isDirectory() && !isParentEntry()) {
            final File file = new File(path);
            final File[] list = file.listFiles();
            int itemCount = 0;
            if (list != null) {
                final int len = list.length;
                for (int i = 0; i < len; i++) {
                    boolean isHidden = list[i].isHidden();
                    if (showHidden || showHidden == isHidden)
                        itemCount++;
                }
            }

            childCount = itemCount;
        }
    }

    public final String getName()
    {
        if (isParentEntry())
            return "..";
        else if (isVirtualName() && !displayName.isEmpty())
            return displayName;
        else
            return AppUtils.getBaseName(true, path, File.separatorChar);
    }

    public final void updateLastModified()
    {
        if (null != path && !path.isEmpty()) {
            final File file = new File(path);
            lastModified = file.lastModified();
        }
    }

    /**
     * For a file this returns AppUtils.getFileExtension of its file name. For a directory it returns
     * an empty string.
     */
    public final String getExtension()
    {
        if (isDirectory())
            return "";
        final String fullname = AppUtils.getBaseName(true, path, File.separatorChar);
        return AppUtils.getFileExtension(fullname);
    }

    public final String getDisplayPath()
    {
        return isDirectory() ? getName() : AppUtils.getBaseName(false, path, File.separatorChar);
    }

    @Override
    public final String toString()
    {
        return path;
    }

    @Override
    public final boolean equals(final Object other)
    {
        // Two FileItems must also match by name, so virtual-named items at the same path stay
        // distinct. This matches hashCode, which adds the name only for virtual names.
        if(other instanceof FileItem)
        {
            final FileItem item = (FileItem) other;
            return AppUtils.pathEquals(path, item.path) && getName().compareTo(item.getName()) == 0;
        }
        if(other instanceof String )
        {
            final String otherPath = (String) other;
            return AppUtils.pathEquals(path, otherPath);
        }
        else
        {
            final FileItem item = (FileItem) other;
            return AppUtils.pathEquals(path, item.path);
        }
    }

    @Override
    public final int hashCode() {
        if(isVirtualName())
            return path.hashCode() + getName().hashCode();
        else
            return path.hashCode();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Children go through addChild, and then
     * hasParentEntry and childCount are overwritten with the parceled values.
     */
    public final void readFromParcel(final Parcel in)
    {
        path = in.readString();
        lastModified = in.readLong();
        size = in.readLong();
        flags = in.readLong();
        Parcelable[] childParcels = in.readParcelableArray(getClass().getClassLoader());
        if(childParcels != null) {
            for(Parcelable p : childParcels)
                addChild((FileItem) p);
        }
        // Each boolean was written as a one-element array, so the same one-slot buffer is reused
        // for all three reads.
        final boolean[] boolTemp = new boolean[1];
        in.readBooleanArray(boolTemp);
        checked = boolTemp[0];
        in.readBooleanArray(boolTemp);
        hasParentEntry = boolTemp[0];
        in.readBooleanArray(boolTemp);
        showHidden = boolTemp[0];
        childCount = in.readInt();
        displayName = in.readString();
    }

    public final void recountDirectoryChildren()
    {
        childCount = 0;
        // Like addChild, this counts a ".." entry because it is a directory.
        for (int i = 0; i < children.size(); i++)
            if (((FileItem) children.get(i)).isDirectory())
                childCount++;
    }

    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(path);
        dest.writeLong(lastModified);
        dest.writeLong(size);
        dest.writeLong(this.flags);
        // Children are written recursively through their own writeToParcel.
        dest.writeParcelableArray(
                (FileItem[]) children.toArray(new FileItem[children.size()]), 0);
        dest.writeBooleanArray(new boolean[] { checked });
        dest.writeBooleanArray(new boolean[] { hasParentEntry });
        dest.writeBooleanArray(new boolean[] { showHidden });
        dest.writeInt(childCount);
        dest.writeString(displayName);
    }

    public static final Parcelable.Creator<FileItem> CREATOR = new Parcelable.Creator<FileItem>() {
        public FileItem createFromParcel(final Parcel in) {
            final FileItem item = new FileItem(0, 0, "", false, false);
            item.readFromParcel(in);
            return item;
        }

        public FileItem[] newArray(final int size) {
            return new FileItem[size];
        }
    };

}
