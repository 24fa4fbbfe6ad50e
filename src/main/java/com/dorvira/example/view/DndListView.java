/*
 * The list-view counterpart of DndGridView, used by ExplorerFragment in detail mode as a
 * drag-and-drop target and a pinch source. Drag events keep hoverPosition on the row under the
 * pointer, and dragListener highlights, restores or accepts rows through callbacks. Near the top
 * or bottom edge, run() scrolls the list and reposts itself every 50 ms until the edge flags
 * clear. Here autoScrollRight means scrolling toward the top and autoScrollLeft toward the bottom.
 * The scaling flag, set from outside through setScaling, blocks drags and intercepts touches until
 * ACTION_UP ends the pinch.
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
import android.widget.ListView;

import app.explorer.home.ExplorerFragment;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;

import models.ThumbnailSize;

public class DndListView extends ListView implements View.OnTouchListener, Runnable {
    /**
     * Receives row callbacks during a drag; while it is null, the list declines all drag events.
     */
    public ExplorerFragment dragListener;

    /**
     * Adapter position of the row under the drag pointer, or INVALID_POSITION (-1) when no row is
     * there.
     */
    public int hoverPosition = -1;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, read back through the getters.
     */
    public float lastTouchX, lastTouchY;
    public int dragX, dragY;

    /**
     * autoScrollRight is set near the top and scrolls up; autoScrollLeft is set near the bottom
     * and scrolls down; fastAutoScroll doubles the step.
     */
    public boolean autoScrollRight, autoScrollLeft, fastAutoScroll;

    public ViewMarker scaleGestureListener;
    public ScaleGestureDetector scaleDetector;
    public boolean scaling;
    /**
     * Pinch total; when the pinch ends, only an absolute value above 50 is reported.
     */
    public float accumulatedScale;
    /**
     * True while the latest event has two or more pointers.
     */
    public boolean multiTouch;

    public DndListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchHandling();
    }

    public DndListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTouchHandling();
    }

    public final void setupTouchHandling() {
        this.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this, 1));
        scaling = false;

        getResources().getDimension(R.dimen.explorer_icon_size_x);
    }

    /**
     * Turns adapter positions into child indexes: row 25 with first visible row 20 is child 5. The
     * old row is restored before the new one is highlighted, and nothing happens while the pointer
     * stays on the same row.
     */
    public final void updateHoverItem() {
        int pos = pointToPosition(dragX, dragY);
        if (hoverPosition != pos) {
            if (hoverPosition != AdapterView.INVALID_POSITION) {
                dragListener.resetDragView(this.getChildAt(hoverPosition - this.getFirstVisiblePosition()));
            }
            if (pos != AdapterView.INVALID_POSITION){
                dragListener.prepareDragView(this.getChildAt(pos - this.getFirstVisiblePosition()));
            }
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
        // Declining here, including for ACTION_DRAG_STARTED, keeps this list out of a drag while a
        // pinch is active.
        if (dragListener == null || scaling) {
            return false;
        }

        e.toString();
        TorteDorAndroid app = TorteDorAndroid.instance;
        switch (e.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                final long startTime = SystemClock.elapsedRealtime();
                final float xS = e.getX();
                final float yS = this.getX();

                // Cleared so that a stale row from an earlier drag is not restored on the first
                // move.
                hoverPosition = -1;
                for (int i = 0; i < this.getChildCount(); i++) {
                    dragListener.onDragStarted(this.getChildAt(i));
                }

                // Returning true to ACTION_DRAG_STARTED registers the list for the rest of the
                // drag's events.
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                for (int i = 0; i < this.getChildCount(); i++) {
                    dragListener.restoreDragView(this.getChildAt(i));
                }

                // Stops the self-posting scroll chain when the drag finishes.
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
                // Leaving the list stops auto-scroll and unhighlights the last row.
                autoScrollLeft = autoScrollRight = false;
                return true;

            case DragEvent.ACTION_DRAG_LOCATION:
                dragX = (int) e.getX();
                dragY = (int) e.getY();
                updateHoverItem();

                float y = e.getY();
                // For a height of 900, y below 300 scrolls up and below 150 scrolls fast; y above
                // 600 scrolls down and above 750 scrolls fast; the middle band stops scrolling.
                if (y < this.getHeight() / 3f) {
                    if (y < this.getHeight() / 6f) {
                        fastAutoScroll = true;
                    } else {
                        fastAutoScroll = false;
                    }
                    // run() starts only when the direction first switches on, so repeated location
                    // events do not stack extra posted chains.
                    if (!autoScrollRight) {
                        autoScrollRight = true;
                        autoScrollLeft = false;
                        run();
                    }
                } else if (y > this.getHeight() / 3f * 2) {
                    if (y > this.getHeight() / 6f * 5) {
                        fastAutoScroll = true;
                    } else {
                        fastAutoScroll = false;
                    }
                    if (!autoScrollLeft) {
                        autoScrollLeft = true;
                        autoScrollRight = false;
                        run();
                    }
                } else {
                    autoScrollRight = autoScrollLeft = false;
                }
                return true;

            case DragEvent.ACTION_DROP:
                if (hoverPosition != AdapterView.INVALID_POSITION) {
                    // The listener's answer becomes the result of the drop.
                    return this.dragListener.handleDropOnView(this.getChildAt(hoverPosition - this.getFirstVisiblePosition()));
                }
                return true;
        }
        // Any other action stops auto-scroll and declines the event.
        autoScrollLeft = autoScrollRight = false;
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While pinching, touches are intercepted so that rows do not see the gesture.
        if (scaling) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getRawX();
            lastTouchY = event.getRawY();
        }
        // Returns false so that the list's own touch handling still runs.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (scaleGestureListener != null) {
            scaleDetector.onTouchEvent(event);
        }
        // At the end of a pinch, a total of -70 calls onScale(-70) and 40 is dropped. Scaling
        // is then cleared on whichever view the fragment's mode shows, and the total is reset for
        // the next pinch.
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
        // Scrolls 20 pixels per step, or 40 when fast, up for autoScrollRight and down for
        // autoScrollLeft. It then updates the hover row and posts itself again after 50 ms. With
        // both flags false, the call does nothing and the chain stops.
        if (autoScrollRight) {
            if (fastAutoScroll) {
                this.smoothScrollBy(-40, 0);
            } else {
                this.smoothScrollBy(-20, 0);
            }
            updateHoverItem();
            this.postDelayed(this, 50);
        } else if (autoScrollLeft) {
            if (fastAutoScroll) {
                this.smoothScrollBy(40, 0);
            } else {
                this.smoothScrollBy(20, 0);
            }
            updateHoverItem();
            this.postDelayed(this, 50);
        }
    }

    public void setScaleGestureListener(ViewMarker l) {
        this.scaleGestureListener = l;
    }

    public void setScaling(boolean b) {
        this.scaling = b;
    }
}
