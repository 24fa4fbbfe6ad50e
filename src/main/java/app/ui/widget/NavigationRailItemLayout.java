/*
 * Navigation bar item that uses the rail's layout and icon-margin resources. When its height is
 * unconstrained, it grows to at least the size given in the spec.
 */
package app.ui.widget;

import android.content.Context;

import com.dorvira.tortedor.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationRailItemLayout extends NavigationBarItemView {

  public NavigationRailItemLayout(Context context) {
    super(context);
  }

  @Override
  public final int getItemDefaultMarginResId() {
    return R.dimen.mtrl_navigation_rail_icon_margin;
  }

  @Override
  public final int getItemLayoutResId() {
    return R.layout.mtrl_navigation_rail_item;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Mode 0 is MeasureSpec.UNSPECIFIED, and the width with its state bits is kept. Example: a
    // measured height of 56 with a spec size of 72 gives height 72.
    if (MeasureSpec.getMode(heightMeasureSpec) == 0) {
      int measuredHeight = getMeasuredHeight();
      int size = MeasureSpec.getSize(heightMeasureSpec);
      int maxHeight = Math.max(measuredHeight, size);
      int measuredWidth = getMeasuredWidthAndState();
      setMeasuredDimension(measuredWidth, maxHeight);
    }
  }
}
