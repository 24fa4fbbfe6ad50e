/*
 * Handles gestures in a way chosen by kind. Each callback switches on kind, casts target to the
 * matching type, and returns the default SimpleOnGestureListener result for kinds it does not
 * handle. For a bottom-sheet handle, a double tap hides the sheet and a confirmed single tap
 * becomes a click. For a drag controller, a fast horizontal fling stops the drag. For the image
 * viewer, a double tap animates between the base scale and a zoomed scale, and a fast fling turns
 * the page when a zoomed image sits at its edge. A tap there calls setControlsVisible or
 * showControls.
 */
package ui.list;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.bitmap.ScaleAnimator;
import app.viewer.ZoomState;
import app.bitmap.ZoomAnimator;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.image.ImageViewerActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;
import com.mobeta.android.dslv.DragSortListView;
import app.dragsort.DragController;

import java.util.Locale;

public final class MultiModeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final int kind;
    /**
     * Its type must match kind; a mismatched target throws ClassCastException in any callback that
     * handles that kind.
     */
    public final Object target;

    /**
     * kinds:
     * 0 = drag sort target
     * 1 = bottom sheet drag handle
     * 2 = image viewer
     */
    public MultiModeGestureListener(Object target, int kind)
    {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        switch (kind)
        {
            case 1:
                View handleView = (View) target;

                // The sheet is the handle's parent; BottomSheetBehavior.from throws
                // IllegalArgumentException when that parent has no bottom-sheet behavior.
                BottomSheetBehavior behavior = BottomSheetBehavior.from((View) handleView.getParent());

                if ((behavior != null) && behavior.isHideable())
                {
                    // 5 is BottomSheetBehavior.STATE_HIDDEN, and returning true consumes the
                    // double tap.
                    behavior.setState(5);

                    return true;
                }

                return super.onDoubleTap(e);

            case 2:
                final ImageViewerActivity viewer = (ImageViewerActivity) target;

                final ZoomState transform = viewer.stateAt(viewer.currentPage);

                final Bitmap bitmap = (Bitmap) viewer.bitmaps.get(viewer.currentPage);

                // No zoom when there is no bitmap, when min and max scale are equal, or when the
                // placeholder is shown.
                if ((bitmap == null) ||
                        (transform.maxScale == transform.minScale) ||
                        (ImageViewerActivity.placeholderBitmap == bitmap))
                {
                    return super.onDoubleTap(e);
                }

                final float bitmapWidth = bitmap.getWidth();
                final float bitmapHeight = bitmap.getHeight();
                final float touchX = e.getX();
                final float touchY = e.getY();
                final float doubledScale = transform.baseScale * 2.0F;
                final float fitHeightScale = viewer.viewHeight / bitmapHeight;

                // zoom to twice the base scale, or up to the fit-height scale (at most 6x) if that is larger
                float targetScale = (doubledScale < fitHeightScale) ? ((fitHeightScale > 6.0F) ? 6.0F : fitHeightScale) : doubledScale;
                // Locale.ENGLISH keeps a dot as the decimal mark so parseFloat can read the text
                // back. Rounding both scales to three decimals lets a scale that has drifted only
                // slightly from base still count as unzoomed.
                final float currentScale = Float.parseFloat(String.format(Locale.ENGLISH, "%.3f",
                        Float.valueOf(transform.scale)));

                final float roundedBaseScale = Float.parseFloat(String.format(Locale.ENGLISH, "%.3f", transform.baseScale));

                final ZoomAnimator animator = new ScaleAnimator(viewer, 1);

                // At or below base scale, zoom in toward the tap; otherwise animate back to base
                // scale and the fitted offsets.
                if (roundedBaseScale >= currentScale)
                {
                    // The bounds come from toLocal, pairing the image origin with the view origin
                    // and the image's far edge with the view's far edge. The end offsets are
                    // clamped between them.
                    float maxOffsetX = ImageViewerActivity.toLocal(transform.centerX, targetScale, 0f, 0f);
                    float maxOffsetY = ImageViewerActivity.toLocal(transform.centerY, targetScale, 0f, 0f);
                    float minOffsetX = ImageViewerActivity.toLocal(transform.centerX,
                            targetScale,
                            bitmapWidth,
                            viewer.viewWidth);
                    float minOffsetY = ImageViewerActivity.toLocal(transform.centerY,
                            targetScale,
                            bitmapHeight,
                            viewer.viewHeight);

                    // Undoes the current transform to find the touched image point; at scale 1
                    // this reduces to touch minus offset. That point is then passed to toLocal
                    // against the view center.
                    float inverseScale = 1.0f - currentScale;
                    float focusY = (touchY - (inverseScale * transform.centerY)) / currentScale - transform.offsetY;
                    float focusX = (touchX - (inverseScale * transform.centerX)) / currentScale - transform.offsetX;
                    float endOffsetX = ImageViewerActivity.toLocal(transform.centerX, targetScale, focusX, viewer.viewWidth / 2.0f);
                    float endOffsetY = ImageViewerActivity.toLocal(transform.centerY, targetScale, focusY, viewer.viewHeight / 2.0f);

                    if (endOffsetX < minOffsetX)
                    {
                        endOffsetX = minOffsetX;
                    }
                    else if (endOffsetX > maxOffsetX)
                    {
                        endOffsetX = maxOffsetX;
                    }

                    // center horizontally when the zoomed image still fits the view
                    if ((bitmapWidth * targetScale) <= viewer.viewWidth)
                    {
                        endOffsetX = ImageViewerActivity.toLocal(transform.centerX,
                                targetScale,
                                bitmapWidth / 2.0F,
                                viewer.viewWidth / 2.0F);
                    }

                    if (endOffsetY < minOffsetY)
                    {
                        endOffsetY = minOffsetY;
                    }
                    else if (endOffsetY > maxOffsetY)
                    {
                        endOffsetY = maxOffsetY;
                    }

                    // center vertically when the zoomed image still fits the view
                    if ((bitmapHeight * targetScale) <= viewer.viewHeight)
                    {
                        endOffsetY = ImageViewerActivity.toLocal(
                                transform.centerY,
                                targetScale,
                                bitmapHeight / 2.0F,
                                viewer.viewHeight / 2.0F);
                    }

                    animator.fromScale = currentScale;
                    animator.toScale = targetScale;
                    animator.fromX = transform.offsetX;
                    animator.toX = endOffsetX;
                    animator.fromY = transform.offsetY;
                    animator.toY = endOffsetY;

                    viewer.animator = animator;
                    animator.run();

                    // The default onDoubleTap returns false, so the event is reported unconsumed
                    // even though the zoom animation has begun.
                    return super.onDoubleTap(e);
                }
                else
                {
                    // fitImage fills this array; only its first two entries, the fitted offsets,
                    // are read here.
                    float[] fitValues = new float[3];

                    ImageViewerActivity.fitImage(viewer.viewWidth,
                            viewer.viewHeight, (Bitmap) viewer.bitmaps.get(viewer.currentPage), fitValues);

                    float fitOffsetX = fitValues[0];
                    float fitOffsetY = fitValues[1];

                    animator.fromScale = currentScale;
                    animator.toScale = roundedBaseScale;
                    animator.fromX = transform.offsetX;
                    animator.toX = fitOffsetX;
                    animator.fromY = transform.offsetY;
                    animator.toY = fitOffsetY;

                    viewer.animator = animator;
                    animator.run();

                    return super.onDoubleTap(e);
                }

            default: return super.onDoubleTap(e);
        }
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        switch (kind)
        {
            case 1:
                // GestureDetector returns this value for the down event, so a clickable handle
                // claims the gesture and a non-clickable one does not.
                return ((View) target).isClickable();

            default: return super.onDown(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX,
            float vY)
    {
        switch (kind)
        {
            case 0:
                DragController sortTarget = (DragController) target;
                DragSortListView listView = sortTarget.listView;
                // A fling counts only when flinging is enabled and one is pending for this drag.
                if (!sortTarget.flingEnabled || !sortTarget.flingPending)
                {
                    return false;
                }

                // The drag may already have moved up to a fifth of the list width the other way; a
                // 1080 px wide list gives 216 px. A fling of more than 500 px/s passes that
                // distance to listView.stopDragWithVelocity.
                int threshold = listView.getWidth() / 5;

                if (vX > 500f)
                {
                    if (sortTarget.dragDeltaX > -threshold)
                    {
                        listView.stopDragWithVelocity(true, vX);
                    }
                }
                else
                if (vX < -500f && sortTarget.dragDeltaX < threshold)
                {
                    listView.stopDragWithVelocity(true, vX);
                }

                // Cleared so later flings in the same drag are ignored; the method returns false
                // whether or not the drag was stopped.
                sortTarget.flingPending = false;

                return false;

            case 2:
                ImageViewerActivity attachmentViewer = (ImageViewerActivity) target;

                TorteDorAndroid tortedor = TorteDorAndroid.instance;

                // Flings slower than 3000 pixels per second horizontally never turn the page.
                if (Math.abs(vX) < 3000F)
                {
                    return false;
                }

                ZoomState transform = attachmentViewer.stateAt(attachmentViewer.currentPage);

                if (transform == null)
                {
                    return false;
                }

                // Only a zoomed image, one whose scale differs from base, is checked here; at base
                // scale this returns false.
                if (transform.scale != transform.baseScale)
                {
                    Bitmap bitmap = (Bitmap) attachmentViewer.bitmaps.get(attachmentViewer.currentPage);

                    if (bitmap != null)
                    {
                        float viewWidth = attachmentViewer.viewWidth;

                        float bitmapWidth = bitmap.getWidth();

                        // Screen x positions of the image's right and left edges under the current
                        // transform.
                        float rightEdge = ImageViewerActivity.toScreen(transform.centerX,
                            transform.scale, transform.offsetX, bitmapWidth);

                        float leftEdge = ImageViewerActivity.toScreen(transform.centerX,
                            transform.scale, transform.offsetX, 0);

                        // A rightward fling goes back one page when the left edge is within 5
                        // pixels of the view's left side or past it. For example, -3 plus 5 gives
                        // 2, which passes. Page 0 never goes back.
                        if ((vX > 0)
                            && ((leftEdge + 5) >= 0)
                            && (attachmentViewer.currentPage != 0))
                        {
                            attachmentViewer.viewPager.setCurrentItem(attachmentViewer.currentPage - 1);
                            return true;
                        }

                        // A leftward fling moves forward when the right edge is within 5 pixels of
                        // the view width, and never past the last page.
                        if ((vX < 0)
                            && ((rightEdge) <= (viewWidth + 5))
                            && (attachmentViewer.currentPage < (attachmentViewer.getPageCount() -1)))
                        {
                            attachmentViewer.viewPager.setCurrentItem(attachmentViewer.currentPage + 1);
                            return true;
                        }

                    }
                }

                return false;

            default: return super.onFling(e1, e2, vX, vY);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        switch (kind)
        {
            case 1:
                final View handleView = (View) target;

                return handleView.performClick();

            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        switch (kind)
        {
            case 2:
                ImageViewerActivity attachmentViewer = (ImageViewerActivity) target;

                // Both branches return the default onSingleTapUp result, so the tap is not
                // consumed here.
                if (attachmentViewer.controlsVisible)
                {
                    attachmentViewer.setControlsVisible(true);
                }
                else
                {
                    attachmentViewer.showControls();
                }

                return super.onSingleTapUp(e);

            default: return super.onSingleTapUp(e);
        }
    }
}
