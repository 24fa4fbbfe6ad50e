/*
 * Immutable event asking the file list to switch view mode while keeping the scroll position and
 * offset, with value equality over all three fields.
 */
package filelist2;

import app.storage2.ViewMode;

public final class ChangeViewMode implements FileListEvent {
    public final ViewMode viewMode;
    public final int scrollOffset;
    public final int scrollPosition;

    /**
     * Arguments come in the order viewMode, scrollPosition, scrollOffset, which differs from the
     * order of the field declarations.
     */
    public ChangeViewMode(ViewMode viewMode, int scrollPosition, int scrollOffset) {
        this.scrollPosition = scrollPosition;
        this.scrollOffset = scrollOffset;
        this.viewMode = viewMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeViewMode)) {
            return false;
        }
        ChangeViewMode viewMode = (ChangeViewMode) other;
        // View modes are compared by reference, so equality holds only for the same ViewMode
        // instance.
        if (this.viewMode != viewMode.viewMode) {
            return false;
        }
        if (scrollPosition != viewMode.scrollPosition) {
            return false;
        }
        return scrollOffset == viewMode.scrollOffset;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals uses, so equal events always hash alike.
        int positionHash = android.support.v4.media.session.f.c(scrollPosition, viewMode.hashCode() * 31, 31);
        int offsetHash = Integer.hashCode(scrollOffset);
        return offsetHash + positionHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ChangeViewMode(viewMode=");
        builder.append(viewMode);
        builder.append(", scrollPosition=");
        builder.append(scrollPosition);
        builder.append(", scrollOffset=");
        return androidx.compose.foundation.text.selection.a_2.f(scrollOffset, ")", builder);
    }
}
