/*
 * Exposes a Chip to accessibility services as two virtual views through ExploreByTouchHelper: o
 * maps a touch point to a virtual id, p lists the ids that exist, v fills the host node, w fills
 * each virtual node, x mirrors focus of view 1 into the chip's drawable state, and u performs
 * clicks. View 0 is always present. View 1 depends on chip.d(), which both o and p require, so a
 * change to one of those checks usually needs the matching change in the other.
 */
package app.tortedor.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.dorvira.tortedor.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/** Provides accessibility info for the chip's body (virtual view 0) and close icon (virtual view 1). */
public final class ChipAccessibilityHelper extends ExploreByTouchHelper {

  /**
   * Chip whose state every method reads; the host passed to super is a separate constructor
   * argument.
   */
  public final Chip chip;

  public ChipAccessibilityHelper(Chip chip, Chip host) {
    super(host);
    this.chip = chip;
  }

  @Override
  public final int o(float x, float y) {
    // Only points inside the rectangle from Chip.a(chip), and only while chip.d() is true, map to
    // view 1; every other point, including points outside that rectangle, falls to view 0, so the
    // body is the default target.
    if (chip.d() && Chip.a(chip).contains(x, y)) {
      return 1;
    }
    return 0;
  }

  @Override
  public final void p(ArrayList virtualViewIds) {
    // View 0 is added unconditionally, so the list never comes back empty.
    virtualViewIds.add(0);

    // View 1 needs all four checks: chip.d(), a non-null drawable in e whose close icon is
    // visible, and an OnClickListener in h, the listener u calls when view 1 is clicked.
    if (chip.d() && chip.e != null && chip.e.closeIconVisible && chip.h != null) {
      virtualViewIds.add(1);
    }
  }

  @Override
  public final void v(AccessibilityNodeInfoCompat info) {
    // A null drawable yields false here rather than an exception.
    boolean hasCheckableBehavior =
        chip.e != null && chip.e.checkable;
    info.a.setCheckable(hasCheckableBehavior);
    info.j(chip.isClickable());
    info.i(chip.getAccessibilityClassName());
    CharSequence chipText = chip.getText();
    info.p(chipText);
  }

  @Override
  public final void x(int virtualViewId, boolean hasFocus) {
    // Only view 1 changes the stored focus flag; for view 0 the close icon state is still
    // recomputed from the flag's current value.
    if (virtualViewId == 1) {
      chip.n = hasFocus;
    }
    ChipStateDrawable drawable = chip.e;
    // Focused view 1 gives the focused and enabled states, otherwise DEFAULT_STATE; the chip
    // refreshes only when setCloseIconState returns true, and nothing happens when there is no
    // close icon.
    if (drawable.closeIcon != null
        && drawable.setCloseIconState(chip.n
            ? new int[] {android.R.attr.state_focused, android.R.attr.state_enabled}
            : ChipStateDrawable.DEFAULT_STATE)) {
      chip.refreshDrawableState();
    }
  }

  @Override
  public final void w(
      int virtualViewId, AccessibilityNodeInfoCompat node) {
    if (virtualViewId == 1) {
      CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
      if (closeIconContentDescription != null) {
        node.m(
            closeIconContentDescription);
      } else {
        CharSequence chipText = chip.getText();
        Context context = chip.getContext();
        // Without an explicit description, the resource string is formatted with the chip text, or
        // with an empty string when the text is null or empty, and then trimmed of leading and
        // trailing whitespace.
        node.m(
            context.getString(R.string.mtrl_chip_close_icon_content_description, TextUtils.isEmpty(chipText) ? "" : chipText)
                    .trim());
      }
      node.a.setBoundsInParent(
          Chip.b(chip));
      node.b(AccessibilityNodeInfoCompat.AccessibilityActionCompat.g);
      node.a.setEnabled(chip.isEnabled());
      node.i(Button.class.getName());
    } else {
      // View 0 gets an empty description and the fixed Chip.x bounds; the chip text is set on the
      // host node in v instead.
      node.m("");
      node.a.setBoundsInParent(Chip.x);
    }
  }

  @Override
  public final boolean u(int virtualViewId, int action, Bundle arguments) {
    boolean handled = false;
    // Only click actions are handled; any other action returns false.
    if (action == AccessibilityNodeInfo.ACTION_CLICK) {
      if (virtualViewId == 0) {
        return chip.performClick();
      } else if (virtualViewId == 1) {
        chip.playSoundEffect(0);
        View.OnClickListener closeIconListener = chip.h;
        // The close click counts as handled only when a listener is set, while the sound effect
        // plays either way.
        if (closeIconListener != null) {
          closeIconListener.onClick(chip);
          handled = true;
        }
        if (chip.t) {
          chip.s.z(1, 1);
        }
      }
    }
    return handled;
  }
}
