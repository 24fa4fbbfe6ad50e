/*
 * Immutable ShortCutAdapter value that pairs a ThumbnailSize view mode with a scroll position and
 * a scroll offset. Two instances are equal exactly when all three fields match.
 */
package app.fileselect;

import models.ThumbnailSize;

public final class ChangeViewMode implements ShortCutAdapter {
  public final ThumbnailSize viewMode;
  public final int scrollPosition;
  public final int scrollOffset;

  public ChangeViewMode(ThumbnailSize viewMode, int scrollPosition, int scrollOffset) {
    this.viewMode = viewMode;
    this.scrollPosition = scrollPosition;
    this.scrollOffset = scrollOffset;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ChangeViewMode)) return false;
    ChangeViewMode changeViewMode = (ChangeViewMode) obj;
    // viewMode is compared by reference, so equal modes must be the same ThumbnailSize instance.
    if (this.viewMode == changeViewMode.viewMode
        && this.scrollPosition == changeViewMode.scrollPosition
        && this.scrollOffset == changeViewMode.scrollOffset) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // viewMode must be non-null here.
    return Integer.hashCode(this.scrollOffset)
        + (this.viewMode.hashCode() * 31 + Integer.hashCode(this.scrollPosition)) * 31;
  }

  @Override
  public final String toString() {
    return new StringBuilder("ChangeViewMode(viewMode=")
        .append(this.viewMode)
        .append(", scrollPosition=")
        .append(this.scrollPosition)
        .append(", scrollOffset=")
        .append(this.scrollOffset)
        .append(")")
        .toString();
  }
}
