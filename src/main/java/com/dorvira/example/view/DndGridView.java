/*
 * A grid that acts as a drag-and-drop target and as a source of pinch zoom for ExplorerFragment.
 * During a drag it tracks the cell under the pointer, asks dragListener to highlight or restore
 * cells, and hands drops to it. It also scrolls while the pointer is near the top or bottom of the
 * view. run() is both the scroll step and the Runnable that reposts itself every 50 ms while an
 * auto-scroll flag is set. While the scaling flag is set, drags are refused and touches are taken
 * from the children until the pinch ends on ACTION_UP.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.explorer.home.ExplorerFragment;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;

import models.ThumbnailSize;

public class DndGridView extends GridView implements View.OnTouchListener, Runnable {
	/**
	 * Receives the hover, drop and restore callbacks; while it is null, every drag event is
	 * declined.
	 */
	public ExplorerFragment dragListener;

	/**
	 * Adapter position of the cell under the drag pointer, or INVALID_POSITION (-1) when there is
	 * none.
	 */
	public int hoverPosition = -1;

	/**
	 * Raw screen coordinates of the last ACTION_DOWN.
	 */
	public float lastTouchX, lastTouchY;
	public int dragX, dragY;

	/**
	 * autoScrollLeft scrolls toward the top and autoScrollRight toward the bottom; fastAutoScroll
	 * doubles the step.
	 */
	public boolean autoScrollLeft, autoScrollRight, fastAutoScroll;

    public ViewMarker scaleGestureListener;
    public ScaleGestureDetector scaleDetector;
    public boolean scaling;
    /**
     * Running total that is compared with 50 when the pinch ends.
     */
    public float accumulatedScale;
    public boolean multiTouch;

	public DndGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTouchHandling();
	}

	public DndGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupTouchHandling();
	}

	public final void setupTouchHandling() {
		this.setOnTouchListener(this);
		scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this, 0));
        scaling = false;

		getResources().getDimension(R.dimen.explorer_grid_icon_size_x);
	}

	/**
	 * Adapter positions become child indexes by subtracting the first visible position: hover 13
	 * with first visible 10 is child 3. The callbacks fire only when the hovered cell changes.
	 */
	public final void updateHoverItem() {
		int pos = pointToPosition(dragX, dragY);
		if (hoverPosition != pos) {
			if (hoverPosition != AdapterView.INVALID_POSITION)
				dragListener.resetDragView(this.getChildAt(hoverPosition - this.getFirstVisiblePosition()));
			if (pos != AdapterView.INVALID_POSITION)
				dragListener.prepareDragView(this.getChildAt(pos - this.getFirstVisiblePosition()));
			hoverPosition = pos;
		}
	}
	
	public float getLastTouchX() {
		return lastTouchX;
	}
	
	public float getLastTouchY() {
		return lastTouchY;
	}

	@Override
	public final boolean onDragEvent(DragEvent e) {
		// Returning false, including for ACTION_DRAG_STARTED, declines the drag for this view.
		if (dragListener == null || scaling) {
			return false;
        }

		switch (e.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			final long startTime = SystemClock.elapsedRealtime();
			final float xS = e.getX();
			final float yS = this.getX();

			hoverPosition = -1;
			for (int i = 0; i < this.getChildCount(); i++) {
				dragListener.onDragStarted(this.getChildAt(i));
			}

			// Returning true to ACTION_DRAG_STARTED is what lets the view go on receiving the
			// later events of this drag.
			return true;

		case DragEvent.ACTION_DRAG_ENDED:
			for (int i = 0; i < this.getChildCount(); i++) {
				dragListener.restoreDragView(this.getChildAt(i));
            }

            autoScrollLeft = autoScrollRight = false;
			return true;

		case DragEvent.ACTION_DRAG_ENTERED:
			dragX = (int) e.getX();
			dragY = (int) e.getY();
			updateHoverItem();

			return true;

		case DragEvent.ACTION_DRAG_EXITED:
			if (hoverPosition != AdapterView.INVALID_POSITION) {
				dragListener.resetDragView(this.getChildAt(hoverPosition - this.getFirstVisiblePosition()));
				hoverPosition = AdapterView.INVALID_POSITION;
			}
            autoScrollLeft = autoScrollRight = false;
			return true;

		case DragEvent.ACTION_DRAG_LOCATION:
			dragX = (int) e.getX();
			dragY = (int) e.getY();
			updateHoverItem();

			float y = e.getY();
			// For a height of 600, y below 200 scrolls toward the top and below 100 scrolls fast;
			// y above 400 scrolls toward the bottom and above 500 scrolls fast; in between,
			// scrolling stops.
			if (y < this.getHeight() / 3f) {
				if (y < this.getHeight() / 6f)
					fastAutoScroll = true;
				else
					fastAutoScroll = false;
				// run() starts only when the flag flips, so only one self-posting chain runs at a
				// time.
				if (!autoScrollLeft) {
					autoScrollLeft = true;
					autoScrollRight = false;
					this.run();
				}
			} else if (y > this.getHeight() / 3f * 2) {
				if (y > this.getHeight() / 6f * 5)
					fastAutoScroll = true;
				else
					fastAutoScroll = false;
				if (!autoScrollRight) {
					autoScrollRight = true;
					autoScrollLeft = false;
					this.run();
				}
			} else {
				autoScrollLeft = autoScrollRight = false;
			}
			return true;

		case DragEvent.ACTION_DROP:
			if (hoverPosition != AdapterView.INVALID_POSITION) {
				// The listener's answer becomes the result of the drop.
				return dragListener.handleDropOnView(this.getChildAt(hoverPosition - this.getFirstVisiblePosition()));
			}
			return true;
		}
        // Unhandled actions stop auto-scroll and decline the event.
        autoScrollLeft = autoScrollRight = false;
		return false;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// While a pinch is in progress, every touch goes to this view so the children do not react
		// to it.
		if (scaling) {
			return true;
        }
        TorteDorAndroid app = TorteDorAndroid.instance;
        return super.onInterceptTouchEvent(ev);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returns false so the normal touch handling still runs.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchX = event.getRawX();
			lastTouchY = event.getRawY();
		}
		return false;
	}

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (scaleGestureListener != null) {
            scaleDetector.onTouchEvent(event);
        }
        // When the pinch ends, a total beyond 50 in either direction is reported: -60 calls
        // onScale(-60), while 30 does nothing. Scaling is then cleared on the fragment's
        // current view and the total is reset.
        if (scaling && event.getAction() == MotionEvent.ACTION_UP) {
            scaling = false;
            if (Math.abs(accumulatedScale) > 50) {
                ((ExplorerFragment) scaleGestureListener).onScale(accumulatedScale);

            }
            // pinch ended: leave scaling mode on the view of the current mode
            ExplorerFragment fragment = (ExplorerFragment) scaleGestureListener;
            fragment.isScaling = false;
            if (fragment.viewMode == ThumbnailSize.DETAIL) {
                fragment.listView.setScaling(false);
            } else {
                fragment.gridView.setScaling(false);
            }
            accumulatedScale = 0.0f;
        }
        multiTouch = event.getPointerCount() >= 2;

        return super.onTouchEvent(event);
    }

	@Override
	public final void run() {
		if (autoScrollLeft) {
			if (fastAutoScroll)
				this.smoothScrollBy(-40, 0);
			else
				this.smoothScrollBy(-20, 0);
			updateHoverItem();
			this.postDelayed(this, 50);

		} else if (autoScrollRight) {
			if (fastAutoScroll)
				this.smoothScrollBy(40, 0);
			else
				this.smoothScrollBy(20, 0);
			updateHoverItem();
			this.postDelayed(this, 50);
		}
	}

    public void setScaleGestureListener(ViewMarker l) {
        this.scaleGestureListener = l;
    }

    public void setScaling(boolean b) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        this.scaling = b;
    }
}
