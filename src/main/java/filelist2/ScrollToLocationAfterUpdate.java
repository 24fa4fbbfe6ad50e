/*
 * Command carrying a list position and an offset to scroll to after an update, compared by value
 * on both fields.
 */
package filelist2;

public final class ScrollToLocationAfterUpdate implements FileListCommand {
    public final int selectionIndex;
    public final int offset;

    public ScrollToLocationAfterUpdate(int index, int n) {
        this.selectionIndex = index;
        this.offset = n;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScrollToLocationAfterUpdate)) {
            return false;
        }
        ScrollToLocationAfterUpdate scrollToLocationAfterUpdate = (ScrollToLocationAfterUpdate) object;
        if (this.selectionIndex != scrollToLocationAfterUpdate.selectionIndex) {
            return false;
        }
        // Both fields must match; the identity check above is only a shortcut.
        boolean equal = this.offset == scrollToLocationAfterUpdate.offset;
        return equal;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so index 2 and offset 5 hash to 2 * 31 + 5 =
        // 67, and equal commands always hash alike.
        Integer selectionHash = Integer.hashCode(this.selectionIndex) * 31;
        Integer offsetHash = Integer.hashCode(this.offset);
        return selectionHash + offsetHash;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.f.k(this.selectionIndex, this.offset,
                "ScrollToLocationAfterUpdate(selectionIndex=", ", offset=", ")");
    }
}
