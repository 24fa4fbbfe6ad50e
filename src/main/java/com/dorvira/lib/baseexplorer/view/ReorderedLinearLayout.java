/*
 * Linear layout that draws its children in reverse order by default. The last child is drawn
 * first, so earlier children are painted over later ones. Calling setZOrder(true) restores the
 * normal drawing order from the base class.
 */
package com.dorvira.lib.baseexplorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReorderedLinearLayout extends LinearLayout {

    public ReorderedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors turn on custom drawing order so getChildDrawingOrder is consulted.
        setChildrenDrawingOrderEnabled(true);
    }


    public ReorderedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int i) {
        // When zOrder is set, normal order is used; otherwise, with childCount 3, draw step 0
        // returns 2 and step 2 returns 0.
        if (zOrder) {
            return super.getChildDrawingOrder(childCount, i);
        }

        // Draw children in reverse order so earlier children end up on top
        return childCount - i - 1;
    }

    @Override
    public final boolean isChildrenDrawingOrderEnabled() {
        // Always reports enabled, whatever the flag was set to elsewhere.
        return true;
    };

    /**
     * false by default, so the reversed order applies until setZOrder(true).
     */
    public boolean zOrder = false;

    /**
     * Redrawing is not triggered here; the new order applies from the next draw.
     */
    public void setZOrder(boolean enable) {
        zOrder = enable;
    }
}
