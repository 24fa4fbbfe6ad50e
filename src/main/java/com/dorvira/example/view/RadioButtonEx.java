/*
 * Extends RadioButton so that a button drawable passed to setButtonDrawable is kept in a field.
 * Its intrinsic width, plus the compound drawable padding, is then added to both the left and the
 * right compound padding, so the text is inset on both sides.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioButtonEx extends RadioButton {
    /**
     * Last non-null drawable given to setButtonDrawable; while it is null, the compound padding is
     * just the view's own padding.
     */
    public Drawable buttonDrawable;

    public RadioButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public RadioButtonEx(Context context) {
        super(context);
    }

    @Override
    public int getCompoundPaddingLeft() {
        if (buttonDrawable == null) {
            return getPaddingLeft();
        }
        // Example: left padding 8, drawable padding 4 and a drawable 32 wide give 8 + 4 + 32 = 44.
        int left = getPaddingLeft() + getCompoundDrawablePadding();
        if (buttonDrawable != null) {
            left += buttonDrawable.getIntrinsicWidth();
        }
        return left;
    }

    @Override
    public int getCompoundPaddingRight() {
        if (buttonDrawable == null) {
            return getPaddingRight();
        }
        int right = getPaddingRight() + getCompoundDrawablePadding();
        if (buttonDrawable != null) {
            right += buttonDrawable.getIntrinsicWidth();
        }
        return right;
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        super.setButtonDrawable(d);
        // A null drawable still reaches the superclass, but any drawable kept earlier stays in the
        // field and keeps counting toward the padding.
        if (d != null) {
            buttonDrawable = d;
            buttonDrawable.setState(null);
        }
    }
}
