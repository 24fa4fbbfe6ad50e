/*
 * Horizontally scrolling strip of square page thumbnails that keeps child views only for the pages
 * in or next to the visible window. updateVisibleItems runs on every scroll change. It creates a
 * BoxedImageView for each newly visible page, stores a ThumbnailLoader for it in the
 * PageList's pages slot and runs it. It then removes children that scrolled out, which releases
 * their bitmaps and cancels their loaders. Dragging scrolls directly with scrollBy, and releasing
 * snaps to a thumbnail edge with the Scroller. The adapter must be a PageList, and onMeasure must
 * have set the thumbnail size before items can be laid out.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.appcompat.widget.s1_2;

import app.bitmap.PageList;
import app.viewer.ThumbnailLoader;
import menu.LayoutRunnable;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.image.ImageViewerActivity;

import java.util.ArrayList;

public class ThumnailSlider extends ViewGroup
{
    /**
     * Serves as the zero constant throughout, including as a child index, an attribute index and
     * the idle drag state.
     */
    public static final int UNSET = 0;
    public SliderBase adapter;
    public int currentPosition;
    public int focusedPosition;
    public float lastTouchX;
    public long lastActionUpTime;
    public Scroller scroller;
    public SliderHost thumnailClickListener;
    public int thumnailHeight;
    public int thumnailWidth;
    public boolean touching;
    public int paddingOffset;
    public int dragState;
    public int numColumns;
    public VelocityTracker velocityTracker;

    public ThumnailSlider(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize(context, attrs);
    }

    public final void removeItemView(View view)
    {
        if (view != null)
        {
            removeView(view);
            if (adapter != null)
            {
                // The page index comes from the child's layout params, so only children added by
                // updateVisibleItems may be passed here.
                int index = ((SliderLayoutParams) view.getLayoutParams()).index;
                ImageView imageView = (ImageView) view;
                PageList pageList = (PageList) adapter;
                ArrayList pages = pageList.pages;
                TorteDorAndroid application = TorteDorAndroid.instance;
                Drawable drawable = imageView.getDrawable();
                if (drawable != null && drawable instanceof BitmapDrawable)
                {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // the shared default thumbnail is never released
                    if (bitmap != null && bitmap != ImageViewerActivity.fallbackBitmap)
                    {
                        pageList.activity.releaseThumbnail(index);
                    }
                }
                // The page slot must still hold a loader. It is cancelled, and the slot is cleared
                // so that a later rebuild creates a new one.
                ThumbnailLoader loader = (ThumbnailLoader) pages.get(index);
                loader.cancelled = true;
                loader.viewer.cancelLoad(loader.position);
                pages.set(index, null);
            }
        }
    }

    public final void removeAllItemViews()
    {
        int i = 0;
        int numChildren = getChildCount();
        while (i < numChildren)
        {
            // Always removes child 0, because each removal shifts the rest down; the count is read
            // once before the loop.
            removeItemView(getChildAt(UNSET));
            ++i;
        }
    }

    public final BoxedImageView findItemView(int position)
    {
        int i = 0;
        int numChildren = getChildCount();
        while (i < numChildren)
        {
            View childView = getChildAt(i);
            SliderLayoutParams lp = (SliderLayoutParams) childView.getLayoutParams();
            if (lp != null && lp.index == position)
            {
                return (BoxedImageView) childView;
            }
            ++i;
        }

        return null;
    }

    @Override
    public final void computeScroll()
    {
        super.computeScroll();
        // Advances a running snap animation one frame at a time and requests another draw until
        // the Scroller finishes.
        if (scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public final int clampScrollPosition(int targetPosition)
    {
        if (targetPosition < 0)
        {
            targetPosition = 0;
        }
        // The last valid first-visible position is page count minus columns, never below 0. For
        // example, 10 pages and 6 columns allow 0 to 4.
        int maxPosition = Math.max(((PageList) adapter).activity.getPageCount() - numColumns, UNSET);
        if (targetPosition > maxPosition)
        {
            targetPosition = maxPosition;
        }
        return targetPosition;
    }

    public final void initialize(Context context, AttributeSet attrs)
    {
        currentPosition = -1;
        scroller = new Scroller(getContext());
        if (attrs != null)
        {
            // Reads android:numColumns as the only requested attribute, so it is at index 0, with
            // 6 as the default.
            int[] attrIds = new int[]{android.R.attr.numColumns};
            TypedArray attrs2 = context.obtainStyledAttributes(attrs, attrIds);
            if (attrs2 != null)
            {
                setNumColumns(attrs2.getInt(UNSET, 6));
            }
            attrs2.recycle();
        }
    }

    public final void updateVisibleItems()
    {
        if (adapter != null && ((PageList) adapter).activity.getPageCount() != UNSET && thumnailWidth != UNSET)
        {
            // The first index is the scroll offset, less the padding and centering offset, divided
            // by the thumbnail width. It is clamped to the range 0 to page count plus 1 minus
            // columns. For example, scrollX 250, width 100, 10 pages and 6 columns give start 2
            // and end min(8, 9) = 8.
            int startIndex = Math.min(Math.max((getScrollX() - paddingOffset - getPaddingLeft()) / thumnailWidth, UNSET), Math.max(((PageList) adapter).activity.getPageCount() + 1 - numColumns, UNSET));
            int endIndex = Math.min(startIndex + numColumns, ((PageList) adapter).activity.getPageCount() - 1);
            // Children are rebuilt only when the first visible index moves; scrolling within one
            // thumbnail does no work here.
            if (currentPosition != startIndex)
            {
                currentPosition = startIndex;
                int i = UNSET;
                int numChildren = getChildCount();
                // The window from start to start plus columns is inclusive, so it holds up to
                // numColumns plus 1 pages.
                boolean[] inUse = new boolean[numColumns + 1];
                ArrayList outdatedViews = new ArrayList(numColumns + 1);
                while (i < numChildren)
                {
                    View childView = getChildAt(i);
                    SliderLayoutParams lp = (SliderLayoutParams) childView.getLayoutParams();
                    if (lp != null)
                    {
                        int index = lp.index;
                        // Children outside the window are collected here and removed only after
                        // the missing pages are added.
                        if (index < startIndex || index > endIndex)
                        {
                            outdatedViews.add(childView);
                        }
                        else
                        {
                            inUse[index - startIndex] = true;
                        }
                    }
                    ++i;
                }

                int position = startIndex;
                while (position <= endIndex)
                {
                    if (!inUse[position - startIndex])
                    {
                        BoxedImageView thumbView = new BoxedImageView(getContext());
                        thumbView.reset();
                        thumbView.setOnClickListener(new ItemClickAction(this, position, thumbView));
                        SliderLayoutParams params = new SliderLayoutParams(thumnailWidth, thumnailHeight);
                        params.index = position;
                        PageList pageList = (PageList) adapter;
                        ArrayList pages = pageList.pages;
                        ImageViewerActivity activity = pageList.activity;
                        // The thumbnail of the activity's current page is drawn boxed.
                        thumbView.setBoxed(activity.currentPage == position);
                        // A fresh loader replaces whatever the slot held and starts right away, so
                        // pages must already have a slot for every page index.
                        pages.set(position, new ThumbnailLoader(activity, position, thumbView));
                        ThumbnailLoader loader = (ThumbnailLoader) pages.get(position);
                        loader.run();
                        addView(thumbView, params);
                    }
                    ++position;
                }

                for (View view : (ArrayList<View>) outdatedViews)
                {
                    removeItemView(view);
                }
            }
        }
    }

    public int getCurrentPos()
    {
        return currentPosition;
    }

    public int getFocusedPosition()
    {
        return focusedPosition;
    }

    public long getLastActionUpTime()
    {
        return lastActionUpTime;
    }

    public int getNumColumns()
    {
        return numColumns;
    }

    public SliderHost getThumnailClickListener()
    {
        return thumnailClickListener;
    }

    public int getThumnailHeight()
    {
        return thumnailHeight;
    }

    public int getThumnailWidth()
    {
        return thumnailWidth;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // The value 1 stands for the dragging state in dragState. Actions 0, 1 and 2 are
        // MotionEvent down, up and move.
        int touchSlop = 1;
        int action = ev.getAction();
        int x = (int) ev.getX();
        ev.getY();

        switch (action)
        {
            case 0:
                touching = true;
                // A touch that lands while a snap is still running is intercepted at once.
                dragState = scroller.isFinished() ? UNSET : touchSlop;
                lastTouchX = (float) x;
                break;
            case 1:
                touching = false;
                lastActionUpTime = SystemClock.elapsedRealtime();
                break;
            case 2:
                // A move of more than 5 pixels from the last X starts the drag and takes the
                // gesture away from the child.
                if (Math.abs(x - (int) lastTouchX) > 5.0F)
                {
                    dragState = touchSlop;
                    lastTouchX = (float) x;
                }
        }

        // Keeps intercepting until onTouchEvent resets dragState on release.
        return dragState == touchSlop;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int childTop;
        int childHeight;
        int childWidth;
        int childLeft;
        int position;
        SliderLayoutParams lp;
        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft();
        childTop = getPaddingTop();

        for (int i = UNSET; i < childCount; i++)
        {
            View child = getChildAt(i);
            lp = (SliderLayoutParams) child.getLayoutParams();
            if (lp != null)
            {
                position = lp.index;
                // Children sit at fixed content positions and scrolling moves the viewport. For
                // example, padding 10, offset 0 and width 100 put index 3 at 310 to 410;
                // childWidth actually holds the right edge.
                childLeft = paddingLeft + paddingOffset + (thumnailWidth * position);
                childWidth = paddingLeft + paddingOffset + (thumnailWidth * (position + 1));
                childHeight = childTop + thumnailHeight;
                child.layout(childLeft, childTop, childWidth, childHeight);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Each thumbnail is square, with a side equal to the available width divided by the column
        // count. For example, a width of 620 with padding 10 on each side gives 600 / 6 = 100.
        // thumnailWidth holds the full width only until it is set to that side below.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        thumnailWidth = maxWidth;
        thumnailHeight = maxWidth / numColumns;
        int width = (numColumns * thumnailHeight) + getPaddingLeft() + getPaddingRight();
        int height = thumnailHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
        thumnailWidth = thumnailHeight;
        if (adapter != null)
        {
            // When there are fewer pages than columns, the offset centers them. For example, 6
            // columns, 2 pages and side 100 give 200.
            int unfilledColumns = numColumns - ((PageList) adapter).activity.getPageCount();
            paddingOffset = UNSET;
            if (unfilledColumns > 0)
            {
                paddingOffset = (thumnailWidth * unfilledColumns) / 2;
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state)
    {
        SavedState sasved = (SavedState) state;
        super.onRestoreInstanceState(sasved.getSuperState());
        int savedFocus = sasved.focusedPosition;
        int savedScroll = sasved.currentPosition;
        // If the saved focus lies outside the saved window, the window jumps to the focus. For
        // example, focus 9, scroll 2 and 6 columns change scroll to 9. The position is applied
        // later through a posted runnable.
        if (savedFocus < savedScroll || savedFocus >= savedScroll + numColumns)
        {
            savedScroll = savedFocus;
        }
        post(new androidx.viewpager2.widget.o_2(this, savedScroll));
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPosition = currentPosition;
        state.focusedPosition = focusedPosition;
        return state;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change, whether from a drag or a snap frame, re-evaluates which children
        // exist.
        updateVisibleItems();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Without an adapter or with zero pages, touches are not consumed.
        if (adapter != null && ((PageList) adapter).activity.getPageCount() != 0)
        {
            // A VelocityTracker is obtained on the first event of a gesture and recycled on
            // release.
            if (velocityTracker == null)
            {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            int action = event.getAction();
            switch (action)
            {
                case 0:
                    touching = true;
                    if (!scroller.isFinished())
                    {
                        scroller.abortAnimation();
                    }
                    lastTouchX = event.getX();
                    event.getY();
                    return true;
                case 1:
                    touching = false;
                    lastActionUpTime = SystemClock.elapsedRealtime();

                    try
                    {
                        // Velocity is measured in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);
                        int scrollX = getScrollX() - getPaddingLeft() - paddingOffset;
                        int position = scrollX / thumnailWidth;
                        float velocityX = velocityTracker.getXVelocity();
                        int scrollToPosition;
                        // A fling faster than 100 px/s to the left moves to the next thumbnail. A
                        // fast fling to the right stays at the floor position, which is the one to
                        // the left.
                        if (Math.abs(velocityX) > 100.0F)
                        {
                            scrollToPosition = velocityX < 0.0F ? position + 1 : position;
                        }
                        else
                        {
                            scrollToPosition = Integer.MAX_VALUE;
                        }

                        // slow release: snap to the nearest thumbnail
                        if (scrollToPosition == Integer.MAX_VALUE)
                        {
                            // A slow release rounds to the nearest thumbnail. For example, scrollX
                            // 260 with width 100 gives position 2 and remainder 60, which is more
                            // than 50, so it goes to 3.
                            scrollToPosition = scrollX % thumnailWidth > thumnailWidth / 2 ? position + 1 : position;
                        }
                        scrollToPosition = clampScrollPosition(scrollToPosition);
                        int delta = scrollToPosition * thumnailWidth - getScrollX();
                        if (delta != 0)
                        {
                            // The animation lasts one millisecond per pixel of distance.
                            scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
                            invalidate();
                        }
                    } finally
                    {
                        // Runs even if the snap computation throws, so the next gesture starts
                        // with idle drag state and a new tracker.
                        dragState = UNSET;
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case 2:
                    float x = event.getX();
                    float y = event.getY();
                    int dx = (int) (lastTouchX - x);
                    // Moves of 5 pixels or less are not consumed, and lastTouchX stays put, so
                    // small moves add up until they pass the threshold.
                    if (Math.abs(dx) > 5.0F)
                    {
                        scrollBy(dx, UNSET);
                        lastTouchX = x;
                        return true;
                    }
                    return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    public void setAdapter(SliderBase adapter)
    {
        // Dropping the old adapter removes its children and resets currentPosition, so the next
        // update rebuilds the whole window.
        if (this.adapter != null)
        {
            removeAllItemViews();
            currentPosition = -1;
        }
        this.adapter = adapter;
        if (adapter != null)
        {
            new s1_2(this, 1);
        }
        // Before the first measure the thumbnail width is still 0, so the build is posted for
        // later; otherwise the window is rebuilt now.
        if (thumnailWidth == UNSET)
        {
            post(new LayoutRunnable(this, 13));
        }
        else
        {
            removeAllItemViews();
            updateVisibleItems();
        }
    }

    public void setCurrentPosition(int currentPosition)
    {
        this.currentPosition = currentPosition;
        // The position is stored right away and then handed to a runnable posted to the view's
        // message queue.
        post(new androidx.viewpager2.widget.o_2(this, currentPosition));
    }

    public void setFocusedPosition(int focusedPosition)
    {
        this.focusedPosition = focusedPosition;
    }

    public void setNumColumns(int numColumns)
    {
        this.numColumns = numColumns;
    }

    public void setThumnailClickListener(SliderHost thumnailClickListener)
    {
        this.thumnailClickListener = thumnailClickListener;
    }

    public ThumnailSlider(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    public static class SavedState extends View.BaseSavedState
    {
        /**
         * Platform Parcelable types need this static CREATOR to be rebuilt from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public int currentPosition;
        public int focusedPosition;

        @Override
        public final void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            // The two positions are written after the superclass state, current first and then
            // focused.
            out.writeInt(currentPosition);
            out.writeInt(focusedPosition);
        }

        public SavedState(Parcel in)
        {
            super(in);
        }

        public SavedState(Parcelable superState)
        {
            super(superState);
        }
    }
}
