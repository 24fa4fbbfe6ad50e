/*
 * Stand-in for the DragSortListView library (com.mobeta.android.dslv), which no registry serves.
 * Only the members the app calls: a ListView whose rows can be dragged to a new place. A drag
 * starts through startDrag (the app's drag controller calls it from its touch listener), follows
 * the finger, and on release hands the from/to positions to the DropListener. startDrag is the
 * member a drag controller calls (the library's DragSortController; the app's is app.dragsort.DragController).
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class DragSortListView extends ListView {

    /** Receives the finished drag: the row at from now belongs at to. */
    public interface DropListener {
        void drop(int from, int to);
    }

    /** Makes and moves the view that floats under the finger during a drag. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point location, Point touch);

        void onDestroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private FloatViewManager floatViewManager;
    private boolean dragEnabled = true;
    private int dragFrom = AdapterView.INVALID_POSITION;
    private View floatView;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** Starts dragging the row at position; false when dragging is off or a drag runs. */
    public boolean startDrag(int position, int deltaX, int deltaY) {
        if (!dragEnabled || dragFrom != AdapterView.INVALID_POSITION || position < 0 || position >= getCount()) {
            return false;
        }
        dragFrom = position;
        if (floatViewManager != null) {
            floatView = floatViewManager.onCreateFloatView(position);
        }
        return true;
    }

    /** Ends a running drag without a drop. */
    public void cancelDrag() {
        if (floatView != null && floatViewManager != null) {
            floatViewManager.onDestroyFloatView(floatView);
        }
        floatView = null;
        dragFrom = AdapterView.INVALID_POSITION;
    }

    /**
     * Ends a drag that a fling threw off the list (the drag controller's fling). This stand-in keeps
     * no remove listener, so the row stays and the drag ends as cancelDrag does; false when no drag runs.
     */
    public boolean stopDragWithVelocity(boolean remove, float velocityX) {
        boolean dragging = dragFrom != AdapterView.INVALID_POSITION;
        cancelDrag();
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (floatView != null && floatViewManager != null) {
                    floatViewManager.onDragFloatView(floatView, new Point(x, y), new Point(x, y));
                }
                return true;
            case MotionEvent.ACTION_UP: {
                int from = dragFrom;
                int to = pointToPosition(x, y);
                cancelDrag();
                if (to == AdapterView.INVALID_POSITION) {
                    to = y < 0 ? 0 : getCount() - 1;
                }
                if (dropListener != null && to >= 0 && from != to) {
                    dropListener.drop(from, to);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                return true;
            default:
                return true;
        }
    }
}
