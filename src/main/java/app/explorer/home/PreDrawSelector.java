/*
 * One-shot pre-draw hook that selects an item in the grid on its next draw.
 */
package app.explorer.home;

import android.view.ViewTreeObserver;

public final class PreDrawSelector implements ViewTreeObserver.OnPreDrawListener {
  public final ExplorerFragment fragment;
  public final int editedItemIndex;

  public PreDrawSelector(ExplorerFragment fragment, int editedItemIndex) {
    this.fragment = fragment;
    this.editedItemIndex = editedItemIndex;
  }

  @Override
  public boolean onPreDraw() {
    // Removes itself first so the selection happens only once; returning true lets that draw go
    // ahead.
    fragment.gridView.getViewTreeObserver().removeOnPreDrawListener(this);
    fragment.gridView.setSelection(editedItemIndex);
    return true;
  }
}
