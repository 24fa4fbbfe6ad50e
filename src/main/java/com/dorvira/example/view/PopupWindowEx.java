/*
 * Subclasses PopupWindow with two attribute-based constructors that pass their arguments straight
 * to the superclass, adding no behaviour.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class PopupWindowEx extends PopupWindow {
    public PopupWindowEx (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupWindowEx (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
