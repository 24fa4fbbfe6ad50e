/*
 * Row callbacks that DndListView and DndGridView send during a drag: a row is highlighted when the
 * pointer enters it and reset when it leaves, every row is told when the drag starts and ends, and
 * the row under the pointer receives the drop.
 */
package com.dorvira.example.view;

import android.view.View;

public interface DragDropListener {
    void prepareDragView(View view);

    void resetDragView(View view);

    void onDragStarted(View view);

    void restoreDragView(View view);

    boolean handleDropOnView(View view);
}
