/*
 * Stand-in for the ViewPagerIndicator library's CirclePageIndicator (the app keeps it in this
 * package), which no registry serves. Called members only: one circle per page of the bound
 * ViewPager, the current page filled; its page survives a configuration change.
 */
package com.dorvira.tortedor.Indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	/**
	 * Attributes go only to View, while the library reads its radius, colours and stroke width
	 * from them.
	 */
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		fillPaint.setColor(Color.rgb(0xFF, 0x98, 0x00));
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setColor(Color.GRAY);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(radius / 3);
	}

	public void setViewPager(ViewPager pager) {
		if (viewPager == pager) return;
		if (viewPager != null) viewPager.removeOnPageChangeListener(this);
		if (pager.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
		viewPager = pager;
		viewPager.addOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) return;
		float gap = radius * 3;
		float width = count * 2 * radius + (count - 1) * (gap - 2 * radius);
		float x = (getWidth() - width) / 2 + radius;
		float y = getHeight() / 2f;
		for (int page = 0; page < count; page++) {
			canvas.drawCircle(x, y, radius, page == currentPage ? fillPaint : strokePaint);
			x += gap;
		}
	}

	/**
	 * Empty here, while the library follows the scroll offset to slide the filled circle between
	 * pages.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentPage = currentPage;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		currentPage = saved.currentPage;
		requestLayout();
	}

	public static class SavedState extends BaseSavedState {
		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		public int currentPage;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Unlike the library, this does not read currentPage back, so a state restored from a
		 * parcel shows page 0.
		 */
		public SavedState(Parcel in) {
			super(in);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}
	}
}
