package app.dragsort;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.mobeta.android.dslv.DragSortListView;

/**
 * Starts a drag in a DragSortListView when a row is touched on its drag handle (the row's view with
 * id dragHandle, or anywhere on the row when dragHandle is 0), while sorting is enabled. The row
 * itself is the floating view.
 */
public final class DragController implements View.OnTouchListener, DragSortListView.FloatViewManager {
    public final DragSortListView listView;
    public int dragHandle;
    /** false: the drag starts on touch down */
    public boolean dragInitMode;
    public boolean sortEnabled;
    public int dragDeltaX;
    /** Removing a row by flinging it is allowed (the favorites list never turns it on). */
    public boolean flingEnabled;
    /** A drag is under way that a fling may end (read by ui.list.MultiModeGestureListener kind 0). */
    public boolean flingPending;

    public DragController(DragSortListView listView, int dragHandle, int dragInitMode, int removeMode, int clickRemoveId, int flingHandleId) {
        this.listView = listView;
        this.dragHandle = dragHandle;
        this.dragInitMode = dragInitMode != 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || !this.sortEnabled || !this.listView.isDragEnabled()) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int position = this.listView.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION) {
            return false;
        }
        View row = this.listView.getChildAt(position - this.listView.getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        if (this.dragHandle != 0) {
            View handle = row.findViewById(this.dragHandle);
            if (handle == null || handle.getVisibility() != View.VISIBLE) {
                return false;
            }
            Rect bounds = new Rect();
            handle.getHitRect(bounds);
            if (!bounds.contains(x - row.getLeft(), y - row.getTop())) {
                return false;
            }
        }
        return this.listView.startDrag(position, this.dragDeltaX, 0);
    }

    @Override
    public View onCreateFloatView(int position) {
        return this.listView.getChildAt(position - this.listView.getFirstVisiblePosition());
    }

    @Override
    public void onDragFloatView(View floatView, Point location, Point touch) {
    }

    @Override
    public void onDestroyFloatView(View floatView) {
    }
}
