/*
 * Turns pinch gestures into one size-change value per gesture on a grid view (mode 0) or a list
 * view (any other mode). onScaleBegin records the starting finger span and marks the view as
 * scaling. onScale compares the current span with that start and, once the difference passes 50
 * pixels, writes it to the view's accumulatedScale and clears the start. onScaleEnd also clears
 * the start.
 */
package com.dorvira.example.view;

import android.view.ScaleGestureDetector;
import android.widget.AbsListView;

import com.dorvira.tortedor.TorteDorAndroid;

// Mode 0 serves a DndGridView, any other mode a DndListView.
public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final int mode;

    public final AbsListView view;

    /**
     * Span in pixels at gesture start; a value of 0 means no start is recorded, which stops
     * further reports until the next onScaleBegin.
     */
    public float lastSpan;

    public ScaleListener(AbsListView view, int mode) {
        this.mode = mode;
        this.view = view;
        switch (this.mode) {
            case 0:
                this.lastSpan = 0;
                break;
            default:
                this.lastSpan = 0;
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0:
                float delta = detector.getCurrentSpan() - this.lastSpan;
                // Example: start 200, current 260 gives delta 60, which is stored; lastSpan
                // becomes 0, so later events in the same gesture store nothing.
                if (this.lastSpan != 0 && Math.abs(delta) > 50) {
                    lastSpan = 0;
                    ((DndGridView) view).accumulatedScale = delta;
                    TorteDorAndroid app = TorteDorAndroid.instance;
                }
                return true;
            default:
                delta = detector.getCurrentSpan() - this.lastSpan;
                if (this.lastSpan != 0 && Math.abs(delta) > 50) {
                    lastSpan = 0;
                    ((DndListView) view).accumulatedScale = delta;
                }
                return true;

        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        switch (mode) {
            case 0:
                this.lastSpan = detector.getCurrentSpan();
                ((DndGridView) view).scaling = true;
                return true;
            default:
                this.lastSpan = detector.getCurrentSpan();
                ((DndListView) view).setScaling(true);
                return true;
        }
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        switch (mode) {
            case 0:
                this.lastSpan = 0;
                break;
            default:
                this.lastSpan = 0;
                break;
        }
    }
}
