/*
 * Scrolls a DragSortListView one step per run and reposts itself with post until a stop condition
 * is met, aborted is set, or stop is called. Each step picks a signed speed from moveDirection and
 * fields of the list. It multiplies that speed by the milliseconds since lastTime to get a pixel
 * distance and caps the distance at one content height. It then moves the first or last visible
 * row by that distance through setSelectionFromTop. lastTime is read as the previous step's time,
 * so it should be set before the first run.
 */
package ui.list;

import android.os.SystemClock;
import android.view.View;

import app.media.TaggedHolder;
import com.mobeta.android.dslv.DragSortListView;

public final class AutoScroller implements Runnable
{
    /**
     * Pixels per millisecond. A positive value moves rows down, toward the start of the list; a
     * negative value moves them up.
     */
    public float scrollSpeed;
    public boolean scrolling;

    public final DragSortListView listViewRef;

    /**
     * Checked first in run; when set, the next run clears scrolling and returns without reposting,
     * which ends the loop.
     */
    public boolean aborted;
    public int moveDirection;
    public int lastScrollDistance;
    public long currentTime;
    public long lastTime;

    public AutoScroller(DragSortListView listView)
    {
        super();

        this.listViewRef = listView;
        this.scrolling = false;
    }

    public final void stop()
    {
        // Removing the pending callback is what cancels the next step; clearing scrolling alone
        // would not stop an already posted run.
        this.listViewRef.removeCallbacks(this);
        this.scrolling = false;
    }

    @Override
    public final void run()
    {
        if (this.aborted)
        {
            this.scrolling = false;

            return;
        }

        DragSortListView dsl = this.listViewRef;

        int firstPosition = dsl.getFirstVisiblePosition();
        int lastPosition = dsl.getLastVisiblePosition();
        int itemCount = dsl.getCount();

        int padTop = dsl.getPaddingTop();
        // Height of the content area, for example 1000 minus 20 top and 30 bottom padding gives
        // 950; it caps the distance of one step.
        int listHeight = ((dsl.getHeight() - padTop) - dsl.getPaddingBottom());

        int lowerBound = Math.min(dsl.J, dsl.d + dsl.u);
        int upperBound = Math.max(dsl.J, dsl.d - dsl.u);

        View view;

        // direction 0 scrolls toward the top of the list, otherwise toward the bottom
        if (this.moveDirection == 0)
        {
            view = dsl.getChildAt(0);

            if (view == null)
            {
                this.scrolling = false;

                return;
            }
            else
            {
                // The first item is visible and sits exactly at the top padding, so there is
                // nothing further to reveal above.
                if ((firstPosition == 0) && (view.getTop() == padTop))
                {
                    this.scrolling = false;

                    return;
                }

                float fraction = (dsl.D - upperBound) / dsl.E;
                ScrollProfile scrollProfile = dsl.H;

                DragSortListView dslRef = (DragSortListView) ((TaggedHolder) scrollProfile).value;

                this.scrollSpeed = (dslRef.G * fraction);
            }
        }
        else
        {
            // getChildAt indexes visible children only, so the last visible row is at index
            // lastPosition minus firstPosition.
            view = dsl.getChildAt(lastPosition - firstPosition);

            if (view == null)
            {
                this.scrolling = false;

                return;
            }
            else
            {
                // The last adapter item is visible and its bottom is inside the content area, so
                // scrolling further down would show empty space.
                if ((lastPosition == (itemCount - 1))
                        && (view.getBottom() <= ((listHeight + padTop))))
                {
                    this.scrolling = false;

                    return;
                }

                float fraction = (lowerBound - dsl.C) / dsl.F;
                ScrollProfile scrollProfile = dsl.H;

                DragSortListView dslRef = (DragSortListView) ((TaggedHolder) scrollProfile).value;

                // Negated so the distance comes out negative and the rows move up.
                this.scrollSpeed = (-(dslRef.G * fraction));
            }
        }

        this.currentTime = SystemClock.uptimeMillis();

        // Example: a speed of 0.5 with 32 ms since the last step gives a distance of 16 pixels.
        int distance = Math.round((this.scrollSpeed * ((float)(this.currentTime - this.lastTime))));

        this.lastScrollDistance = distance;

        int anchorPosition = 0;

        // A positive distance moves the first visible row and a negative one the last; either way
        // the step is capped, so 1200 with a content height of 950 becomes 950.
        if (distance >= 0)
        {
            this.lastScrollDistance = Math.min(listHeight, distance);
            anchorPosition = firstPosition;
        }
        else
        {
            anchorPosition = lastPosition;
            this.lastScrollDistance = Math.max(-listHeight, distance);
        }

        View anchorView = dsl.getChildAt(anchorPosition - firstPosition);

        int newTop = anchorView.getTop() + this.lastScrollDistance;

        // Keeps the first item from being pulled below the top padding.
        if ((anchorPosition == 0) && (newTop > padTop))
        {
            newTop = padTop;
        }

        dsl.W = true;

        // setSelectionFromTop measures its offset from the top padding, hence padTop is
        // subtracted.
        dsl.setSelectionFromTop(anchorPosition, (newTop - padTop));
        dsl.layoutChildren();

        dsl.invalidate();

        dsl.W = false;

        dsl.i(anchorView, anchorPosition, false);

        // The next step then measures only the time since this one.
        this.lastTime = this.currentTime;

        // Reschedules this runnable on the view's message queue for the next step.
        dsl.post(this);
    }
}
