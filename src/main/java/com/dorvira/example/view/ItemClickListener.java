/*
 * Click handler for an item at a fixed position, serving either a StaticListView or a
 * ThumnailSlider, depending on which constructor set kind. kind 0 forwards the click to the list's
 * selection listener. kind 1 moves the slider focus and the image pager.
 */
package com.dorvira.example.view;

import android.view.View;
import android.view.ViewGroup;

import com.dorvira.example.image.ImageViewerActivity;

public final class ItemClickListener implements View.OnClickListener {
  public final int kind;
  public final ViewGroup parent;
  public final int position;

  public ItemClickListener(StaticListView parent, int position) {
    this.kind = 0;
    this.parent = parent;
    this.position = position;
  }

  /**
   * The image view argument is not stored; only the slider and the position are kept, with kind 1.
   */
  public ItemClickListener(ThumnailSlider parent, int position, BoxedImageView imgView) {
    this.kind = 1;
    this.parent = parent;
    this.position = position;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int i = this.kind;
    // kind 0 passes the list's adapter and this position to itemClickListener, and does nothing
    // when no listener is set.
    if (i == 0) {
      StaticListView staticListView = (StaticListView) this.parent;
      ItemSelectListener selectionListener = staticListView.itemClickListener;
      if (selectionListener != null) {
        selectionListener.onItemSelected(staticListView.adapter, this.position);
        return;
      }
      return;
    }
    ThumnailSlider thumnailSlider = (ThumnailSlider) this.parent;
    int position = this.position;
    // Focus is recorded before the host is notified, so it is updated even when no host is set.
    thumnailSlider.focusedPosition = position;
    SliderHost host = thumnailSlider.thumnailClickListener;
    if (host != null) {
      ((ImageViewerActivity) host).viewPager.setCurrentItem(position, false);
    }
  }
}
