/*
 * Immutable ShortCutClickListener value holding a selection index and an offset. Two instances are
 * equal exactly when both match.
 */
package app.fileselect;

public final class ScrollToLocationAfterUpdate implements ShortCutClickListener {
  public final int selectionIndex;
  public final int offset;

  public ScrollToLocationAfterUpdate(int selectionIndex, int offset) {
    this.selectionIndex = selectionIndex;
    this.offset = offset;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ScrollToLocationAfterUpdate)) return false;
    ScrollToLocationAfterUpdate scrollToLocationAfterUpdate = (ScrollToLocationAfterUpdate) obj;
    if (this.selectionIndex == scrollToLocationAfterUpdate.selectionIndex
        && this.offset == scrollToLocationAfterUpdate.offset) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Integer.hashCode returns the value itself, so index 2 with offset 5 hashes to 2 * 31 + 5 =
    // 67.
    return Integer.hashCode(this.offset)
        + (Integer.hashCode(this.selectionIndex) * 31);
  }

  @Override
  public final String toString() {
    return "ScrollToLocationAfterUpdate(selectionIndex=" + this.selectionIndex + ", offset=" + this.offset + ")";
  }
}
