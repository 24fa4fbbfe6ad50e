/*
 * A CompoundButton that reports extra left and right padding for its button drawable, so text
 * layout leaves room for it. setButtonDrawable stores the drawable, and the two padding getters
 * read it.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonEx extends CompoundButton
{
	public Drawable buttonDrawable;

	public CompoundButtonEx(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CompoundButtonEx(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public int getCompoundPaddingLeft()
	{
		// With no drawable, the inset is only the view's own padding, without the drawable
		// padding.
		if (buttonDrawable == null)
		{
			return getPaddingLeft();
		}

		// For example, padding 10, drawable padding 4 and an intrinsic width of 32 give 46.
		int left = getPaddingLeft() + getCompoundDrawablePadding();

		if (buttonDrawable != null)
		{
			left += buttonDrawable.getIntrinsicWidth();
		}

		return left;
	}

	@Override
	public int getCompoundPaddingRight()
	{
		if (buttonDrawable == null)
		{
			return getPaddingRight();
		}

		int right = getPaddingRight() + getCompoundDrawablePadding();

		// The same drawable width is reserved on the right as on the left.
		if (buttonDrawable != null)
		{
			right += buttonDrawable.getIntrinsicWidth();
		}

		return right;
	}

	@Override
	public void setButtonDrawable(final Drawable d)
	{
		super.setButtonDrawable(d);

		// A null argument leaves the stored drawable in place, so its space is still reserved.
		if (d != null)
		{
			buttonDrawable = d;
			buttonDrawable.setState(null);
		}
	}
}
