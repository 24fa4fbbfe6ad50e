/*
 * FrameLayout that stacks its children vertically below paddingTop instead of overlapping them.
 * onMeasure sizes the first child freely and, unless scrollingEnabled is set, caps the second
 * child to the height left under the first. onLayout then pushes each child down below the
 * previous child's bottom margin.
 */
package app.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class StackedFrameLayout extends FrameLayout {

  public int paddingTop;
  public boolean scrollingEnabled;

  public StackedFrameLayout(Context context) {
    super(context);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    int childCount = getChildCount();
    int nextTop = this.paddingTop;
    for (int i = 0; i < childCount; i++) {
      View view = getChildAt(i);
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
      // A child never moves up: it goes to the later of nextTop and where FrameLayout placed it,
      // and then its top margin is added. Example: paddingTop 10, top 0, margins 4 and 6 and
      // height 50 give 14–64, and nextTop becomes 70.
      int childTop = Math.max(nextTop, view.getTop());
      childTop += layoutParams.topMargin;
      int childLeft = view.getLeft();
      int measuredHeight = view.getMeasuredHeight();
      int childBottom = childTop + measuredHeight;
      int childRight = view.getRight();
      view.layout(childLeft, childTop, childRight, childBottom);
      nextTop = view.getMeasuredHeight();
      int bottomMargin = layoutParams.bottomMargin;
      nextTop = childTop + nextTop + bottomMargin;
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Needs at least one child, since child 0 is read below without a check.
    final int initialMeasuredHeight = MeasureSpec.getSize(heightMeasureSpec);

    int childCount = getChildCount();
    int heightMultipleChildrenView = 0;
    View firstChildView = getChildAt(0);

    int height;
    if (childCount > 1) {
      View view = getChildAt(0);
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
      measureChild(view, widthMeasureSpec, heightMeasureSpec);
      int firstHeight = view.getMeasuredHeight();
      height = layoutParams.bottomMargin + firstHeight;
      heightMultipleChildrenView = layoutParams.topMargin + height;
      // Height left for the second child. Example: spec size 800, paddingTop 20 and a first child
      // 100 tall with margins 5 and 5 give 800−110−20 = 670.
      height = initialMeasuredHeight - heightMultipleChildrenView - this.paddingTop;
      firstChildView = getChildAt(1);
      if (!scrollingEnabled) {
        // limit the second child to the height left below the first one
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE);
      }
    }

    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) firstChildView.getLayoutParams();
    // Only child 0 is measured here, or child 1 when there are two or more; later children keep
    // the sizes super.onMeasure gave them.
    measureChild(firstChildView, widthMeasureSpec, heightMeasureSpec);

    height = params.bottomMargin;
    // heightMeasureSpec is reused to hold the measured child's height plus margins, not a spec.
    heightMeasureSpec = height + firstChildView.getMeasuredHeight() + params.topMargin;
    // The result is never shorter than the spec size. With scrolling enabled, a second child 1000
    // tall gives 20+110+1000 = 1130.
    height = Math.max(initialMeasuredHeight, this.paddingTop + heightMultipleChildrenView + heightMeasureSpec);
    setMeasuredDimension(getMeasuredWidth(), height);
  }

  public void setPaddingTop(int paddingTop) {
    this.paddingTop = paddingTop;
  }

  public void setScrollingEnabled(boolean scrollingEnabled) {
    this.scrollingEnabled = scrollingEnabled;
  }
}
