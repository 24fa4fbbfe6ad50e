/*
 * Runnable that does one of several deferred view updates, chosen by kind and applied to an
 * untyped target with an int value. Callers build it with a target and value, then post it to run
 * later. run casts target to the type expected for its kind, so kind and target must match or a
 * ClassCastException follows. Kinds 0 to 4 have their own branch, and any other kind sets a list
 * selection.
 */
package com.dorvira.example.view;

import android.util.Log;
import android.widget.EditText;

import app.ads.rewards.LibraryInternals;
import app.archive.ui.SlideMenuFragment;
import app.explorer.home.SelectItemFragment;

import com.dorvira.tortedor.TorteDorAndroid;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Fields are final, so the action runs with the values fixed at construction.
 */
public final class DeferredAction implements Runnable {
  public final int kind;
  public final Object target;
  public final int value;

  /**
   * Slider-scroll form: kind 0, and the stored value is the requested position already passed
   * through the slider's clampScrollPosition.
   */
  public DeferredAction(ThumnailSlider view, int targetScrollY) {
    this.kind = 0;
    this.target = view;
    this.value = view.clampScrollPosition(targetScrollY);
  }

    /**
     * General form: the caller must pair kind with a target of the type that kind's branch casts
     * to.
     */
    public DeferredAction(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
      }

      @Override
      public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        // Kinds 0 to 4 have their own branch; any other kind, such as 7, reaches default and sets
        // the selection of a SelectItemFragment list.
        switch (kind) {
          case 0:
            ThumnailSlider dragListView = (ThumnailSlider) target;
            // Stops a running scroller animation first so it cannot keep moving the view after the
            // jump below.
            if (!dragListView.scroller.isFinished()) {
              dragListView.scroller.forceFinished(true);
            }
            // value is multiplied by the thumbnail width; for example value 3 with width 120
            // scrolls to x = 360, y = 0.
            dragListView.scrollTo(dragListView.thumnailWidth * value, 0);
            return;

          case 1:
            // Hands the target, the method name updateActiveIndicatorLayoutParams and value to
            // LibraryInternals.call.
            LibraryInternals.call((com.google.android.material.navigation.NavigationBarItemView) target, "updateActiveIndicatorLayoutParams", value);
            return;

          case 2:
            try {
              ((EditText) target).setSelection(0, value);
            } catch (Exception e) {
              e.toString();
              TorteDorAndroid app = TorteDorAndroid.instance;
            }
            return;

          case 3:
            SlidingMenu slidingMenu = (SlidingMenu) target;
            // value 2 equals View.LAYER_TYPE_HARDWARE, so the log reads true only for the hardware
            // layer type.
            Log.v("SlidingMenu", "changing layerType. hardware? " + (value != 2 ? false : true));
            slidingMenu.getContent().setLayerType(value, null);
            slidingMenu.getMenu().setLayerType(value, null);
            // The secondary menu can be absent, so it is only updated when non-null; content and
            // menu are updated without a check.
            if (slidingMenu.getSecondaryMenu() != null) {
              slidingMenu.getSecondaryMenu().setLayerType(value, null);
            }
            return;

          case 4:
            SlideMenuFragment leftMenuFragment = (SlideMenuFragment) target;
            int c = leftMenuFragment.treeAdapter.getPositionIndent(value);
            int scrollX = leftMenuFragment.treeContainer.getScrollX();
            // Scroll horizontally only when the item lies outside the visible range
            if (c != -1) {
              // Item starts left of the current scroll: it scrolls to c, minus itemLeftPadding
              // when c exceeds it; for example c = 200, padding 16 and scrollX 300 give
              // scrollTo(184, y).
              if (scrollX > c) {
                int i3 = leftMenuFragment.itemLeftPadding;
                if (c > i3) {
                  c -= i3;
                }
                TreeListHorizontalScrollView treeListHorizontalScrollView = leftMenuFragment.treeContainer;
                treeListHorizontalScrollView.scrollTo(c, treeListHorizontalScrollView.getScrollY());
              } else if (leftMenuFragment.pendingIndex + scrollX < c) {
                TreeListHorizontalScrollView treeListHorizontalScrollView2 = leftMenuFragment.treeContainer;
                treeListHorizontalScrollView2.scrollTo(c, treeListHorizontalScrollView2.getScrollY());
              }
            }
            return;
          default:
            ((SelectItemFragment) target).listView.setSelection(value);
            return;
        }
      }
}
