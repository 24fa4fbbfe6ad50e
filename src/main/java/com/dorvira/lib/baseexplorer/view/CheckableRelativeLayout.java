/*
 * Relative layout that passes the Checkable calls to one chosen child view, so a list row can
 * report and change that child's checked state. setCheckableChild must run after the child is in
 * the layout. Until then, isChecked returns false and setChecked and toggle do nothing.
 */
package com.dorvira.lib.baseexplorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

	/**
	 * Stays null until setCheckableChild finds a Checkable view with the given id.
	 */
	public Checkable checkableChild;

	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final boolean isChecked() {
		// Reports unchecked when no child has been set.
		return checkableChild != null && checkableChild.isChecked();
	}

	public void setCheckableChild(int childId) {
		View child = findViewById(childId);
		// An id that is missing or not Checkable keeps the previous child.
		if (child != null && child instanceof Checkable) {
			checkableChild = (Checkable)child;
		}
	}

	@Override
	public void setChecked(boolean checked) {
		if (checkableChild != null) {
			checkableChild.setChecked(checked);
		}
	}

	@Override
	public final void toggle() {
		if (checkableChild != null) {
			checkableChild.toggle();
		}
	}

}
