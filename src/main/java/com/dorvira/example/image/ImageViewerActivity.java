/*
 * Base activity for a paged, zoomable image viewer with a thumbnail strip: a ViewPager shows one
 * page per image, a ThumnailSlider mirrors the selection, and subclasses supply pages through the
 * abstract count, load and release hooks. onCreate sizes the per-page lists from getPageCount
 * after initFromIntent. Each page's zoom is a ZoomState turned into an ImageView matrix by
 * applyMatrix. onTouch pans on drag and, on finger lift, runs an animator that returns the image
 * to fit or to the nearest edge.
 */
package com.dorvira.example.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dorvira.tortedor.R;
import com.dorvira.example.view.BoxedImageView;
import com.dorvira.example.view.SliderHost;
import com.dorvira.example.view.ThumnailSlider;
import com.google.android.gms.common.api.internal.n_2;


import androidx.activity.EdgeToEdge;

import java.util.ArrayList;

import runnables.DelayedRunnable;

import ui.list.MultiModeGestureListener;

import app.bitmap.ImagePagerAdapter;
import app.bitmap.FitZoomAnimator;
import app.viewer.PageHolder;
import app.bitmap.PageList;
import app.bitmap.PageSwitchRunnable;
import app.bitmap.PinchZoomListener;
import app.bitmap.ProgressListener;
import app.bitmap.ScaleAnimator;
import app.bitmap.ZoomAnimator;
import app.viewer.ZoomState;

public abstract class ImageViewerActivity extends AppCompatActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener, SliderHost {
    public static Bitmap fallbackBitmap;
    /**
     * fitImage centres this bitmap at scale 1, and onDestroy skips it; onCreate sets both statics
     * to null.
     */
    public static Bitmap placeholderBitmap;
    /**
     * One slot per page, null until that page's bitmap is stored; holders and states use the same
     * page index.
     */
    public ArrayList bitmaps;
    public boolean controlsVisible;
    public int currentPage;
    public boolean destroyed;
    /**
     * Set in onCreate so the first off-strip selection jumps the slider instead of animating.
     */
    public boolean initialScroll;
    /**
     * When set, onTouch swallows events until the current animator reports finished.
     */
    public boolean animating;
    public ZoomAnimator animator;
    public ArrayList holders;
    public long lastInteractionTime;
    /**
     * Last pointer position, used as the base for drag deltas in onTouch.
     */
    public float lastX;
    public float lastY;
    public PageList pageList;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Last ViewPager scroll state; the pinch detector only sees events while it is 0 (idle).
     */
    public int scrollState;
    public ZoomState[] states;
    public boolean touchLocked;
    public float viewHeight;
    public float viewWidth;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public ViewPager viewPager;
    public ThumnailSlider thumbnailSlider;

    // Maps a bitmap coordinate to the screen for the given pivot, scale and offset.
    public static float toScreen(float f, float f2, float f3, float f4) {
        // Example: pivot 500, scale 2, offset -100, coordinate 300 gives (300-100)*2 + (1-2)*500 =
        // -100.
        return ((f4 + f3) * f2) + ((1.0f - f2) * f);
    }

    // Inverse of toScreen: the offset that puts bitmap coordinate f3 at screen position f4.
    public static float toLocal(float f, float f2, float f3, float f4) {
        // Scale must be nonzero. Check: toLocal(500, 2, 300, -100) = (-100 + 500) / 2 - 300 =
        // -100, the offset from the toScreen example.
        return ((f4 - ((1.0f - f2) * f)) / f2) - f3;
    }

    public void bindThumbnail(BoxedImageView boxedImageView, int i) {
    }

    public void cancelLoad(int i) {
    }

    /** Frees the thumbnail bitmap of page i once its strip cell is gone (the shared fallback is kept). */
    public void releaseThumbnail(int i) {
    }

    /**
     * onCreate calls initFromIntent before getPageCount, and sizes all per-page storage from that
     * count.
     */
    public abstract int getPageCount();

    public abstract int initFromIntent(Bundle bundle);

    public abstract void loadImage(int i, int i2, int i3, ProgressListener progressListener);

    public abstract void loadThumbnail(int i, n_2 n_2Var);

    public abstract void onImageClick(int i);

    public abstract void releasePage(int i);

    // Writes the centring offsets into fArr[0..1] and the fitting scale (at most 6) into fArr[2].
    public static void fitImage(float f, float f2, Bitmap bitmap, float[] fArr) {
        // The placeholder keeps its native size and is only centred.
        if (placeholderBitmap == bitmap) {
            fArr[2] = 1.0f;
            fArr[0] = ((f / 2.0f) + ((-bitmap.getWidth()) / 2.0f)) - 0.0f;
            fArr[1] = ((f2 / 2.0f) + ((-bitmap.getHeight()) / 2.0f)) - 0.0f;
            return;
        }
        // Example: view 1080x1920, bitmap 540x480 gives min(2, 4) = 2 and offsets 270 and 720;
        // toScreen(540, 2, 270, 0) = 0 and toScreen(540, 2, 270, 540) = 1080, so the width fills
        // the view exactly.
        float min = Math.min(f / bitmap.getWidth(), f2 / bitmap.getHeight());
        fArr[2] = min;
        // Caps the scale, so a 100-pixel-wide image in a 1080 view gets 6 rather than 10.8.
        if (min > 6.0f) {
            min = 6.0f;
        }
        fArr[2] = min;
        fArr[0] = ((f / 2.0f) + ((-bitmap.getWidth()) / 2.0f)) - 0.0f;
        fArr[1] = ((f2 / 2.0f) + ((-bitmap.getHeight()) / 2.0f)) - 0.0f;
    }

    @Override // ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // currentPage still names the page being left, so that page is reset to fit before the new
        // one is shown.
        if (this.bitmaps.get(this.currentPage) != null && this.holders.get(this.currentPage) != null) {
            ZoomState stateAt = stateAt(this.currentPage);
            stateAt.resetToFit(this.viewWidth, this.viewHeight, (Bitmap) this.bitmaps.get(this.currentPage));
            applyMatrix(((PageHolder) this.holders.get(this.currentPage)).imageView, stateAt);
        }
        int currentPos = this.thumbnailSlider.getCurrentPos();
        // The strip only scrolls when the new page falls outside the visible window
        // currentPos..currentPos+numColumns-1.
        if (i < currentPos || i >= this.thumbnailSlider.getNumColumns() + currentPos) {
            if (this.initialScroll) {
                this.initialScroll = false;
                ThumnailSlider thumnailSlider = this.thumbnailSlider;
                thumnailSlider.scrollTo(thumnailSlider.clampScrollPosition(i) * thumnailSlider.thumnailWidth, 0);
            } else {
                ThumnailSlider thumnailSlider2 = this.thumbnailSlider;
                int clampScrollPosition = thumnailSlider2.clampScrollPosition(i);
                int scrollX = thumnailSlider2.getScrollX();
                int i2 = (clampScrollPosition * thumnailSlider2.thumnailWidth) - scrollX;
                // The animation lasts as many milliseconds as the pixel distance to travel.
                thumnailSlider2.scroller.startScroll(scrollX, 0, i2, 0, Math.abs(i2));
                thumnailSlider2.invalidate();
            }
        }
        this.thumbnailSlider.setFocusedPosition(i);
        int i3 = this.currentPage;
        ThumnailSlider thumnailSlider3 = this.thumbnailSlider;
        BoxedImageView findItemView = thumnailSlider3.findItemView(i3);
        ThumnailSlider thumnailSlider4 = this.thumbnailSlider;
        BoxedImageView findItemView2 = thumnailSlider4.findItemView(i);
        if (findItemView2 != null) {
            findItemView2.setBoxed(true);
        }
        // The old highlight is cleared only when the page really changed, since both lookups
        // return the same view otherwise.
        if (findItemView != null && i3 != i) {
            findItemView.setBoxed(false);
        }
        // Updated last because every step above relies on the previous page index.
        this.currentPage = i;
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override // ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        this.scrollState = i;
    }

    public final void setControlsVisible(boolean z) {
        // Asking to show while the slider is INVISIBLE only reveals the slider; every other call,
        // including a show request in another state, takes the hiding path.
        if (z && this.thumbnailSlider.getVisibility() == 4) {
            this.thumbnailSlider.setVisibility(0);
            return;
        }
        this.controlsVisible = false;
        getSupportActionBar().hide();
        if (this.thumbnailSlider.getVisibility() == 0) {
            this.thumbnailSlider.setVisibility(8);
        }
    }

    public final void showControls() {
        this.controlsVisible = true;
        this.lastInteractionTime = SystemClock.elapsedRealtime();
        getSupportActionBar().show();
        if (this.thumbnailSlider.getVisibility() != 0) {
            this.thumbnailSlider.setVisibility(0);
        }
        // Each call posts another DelayedRunnable on the pager, 5000 ms later.
        this.viewPager.postDelayed(new DelayedRunnable(this, 14), 5000L);
    }

    public final void applyMatrix(ImageView imageView, ZoomState zoomState) {
        float f = this.viewWidth;
        float f2 = this.viewHeight;
        // The pivot is recomputed from the view size on every call.
        zoomState.centerX = f / 2.0f;
        zoomState.centerY = f2 / 2.0f;
        Matrix matrix = zoomState.matrix;
        matrix.reset();
        float f3 = zoomState.scale;
        // Translating by the offset and then scaling about the centre maps p to (p + offset) *
        // scale + (1 - scale) * centre, the same formula as toScreen.
        matrix.setScale(f3, f3, zoomState.centerX, zoomState.centerY);
        matrix.preTranslate(zoomState.offsetX, zoomState.offsetY);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public void onCreate(Bundle bundle) {
        int initFromIntent;
        super.onCreate(bundle);
        requestWindowFeature(9);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_imageviewer);
        this.initialScroll = true;
        // Pinch zoom and tap handling each get their own detector, and onTouch feeds both.
        this.scaleDetector = new ScaleGestureDetector(this, new PinchZoomListener(this));
        this.gestureDetector = new GestureDetector(this, new MultiModeGestureListener(this, 2));
        this.viewPager = (ViewPager) findViewById(R.id.imagePager);
        this.thumbnailSlider = (ThumnailSlider) findViewById(R.id.thumnailSlider);
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.setPageMargin(100);
        // Must come before getPageCount so the subclass has its data loaded.
        initFromIntent = initFromIntent(bundle);
        int pageCount = getPageCount();
        this.pagerAdapter = new ImagePagerAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
        // The lists are filled with nulls so per-page set and get work at every index.
        this.states = new ZoomState[pageCount];
        this.holders = new ArrayList(pageCount);
        this.bitmaps = new ArrayList(pageCount);
        for (int i = 0; i < pageCount; i++) {
            this.holders.add(null);
            this.bitmaps.add(null);
        }
        this.viewPager.setOnTouchListener(this);
        PageList pageList = new PageList(this);
        this.pageList = pageList;
        this.thumbnailSlider.setAdapter(pageList);
        this.thumbnailSlider.setThumnailClickListener(this);
        // A saved position overrides the intent's; -1 becomes 0 only on a fresh start.
        if (bundle != null) {
            initFromIntent = bundle.getInt("currentPosition");
        } else if (initFromIntent == -1) {
            initFromIntent = 0;
        }
        // Only position 0 calls onPageSelected directly here, which sets currentPage and
        // highlights its thumbnail.
        if (initFromIntent == 0) {
            onPageSelected(0);
        }
        // post queues the page switch to run after onCreate returns.
        this.viewPager.post(new PageSwitchRunnable(this, initFromIntent, 0));
        showControls();
        // Left INVISIBLE after showControls made it visible, so the first setControlsVisible(true)
        // call reveals it.
        this.thumbnailSlider.setVisibility(4);
        placeholderBitmap = null;
        fallbackBitmap = null;
    }

    @Override
    public void onDestroy() {
        this.thumbnailSlider.removeAllItemViews();
        super.onDestroy();
        this.destroyed = true;
        // releasePage is called for every page holding a bitmap other than the placeholder.
        for (int i = 0; i < this.bitmaps.size(); i++) {
            if (this.bitmaps.get(i) != null && this.bitmaps.get(i) != placeholderBitmap) {
                Bitmap bitmap = (Bitmap) this.bitmaps.get(i);
                releasePage(i);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, where it takes priority over the intent's selected position.
        outState.putInt("currentPosition", this.currentPage);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        float f;
        float f2;
        boolean z;
        // While an animator runs, touches are consumed; a finished one is dropped and handling
        // goes on.
        if (this.animating) {
            ZoomAnimator zoomAnimator = this.animator;
            if (zoomAnimator != null) {
                if (!zoomAnimator.isFinished()) {
                    return true;
                }
                this.animator = null;
            }
        }
        // The tap detector sees every event, including those swallowed by touchLocked below.
        this.gestureDetector.onTouchEvent(motionEvent);
        int i2 = 0;
        int actionIndex = motionEvent.getActionIndex();
        int actionMasked = motionEvent.getActionMasked();
        if (this.scrollState == 0) {
            this.scaleDetector.onTouchEvent(motionEvent);
        }
        if (this.touchLocked) {
            return true;
        }
        ZoomState stateAt = stateAt(this.currentPage);
        if (stateAt == null) {
            return false;
        }
        // ACTION_DOWN (0) skips to the end, which only records the pointer position.
        if (actionMasked != 0) {
            // ACTION_UP (1): pick an animator that settles the image after the gesture.
            if (actionMasked == 1) {
                this.animator = null;
                ZoomState stateAt2 = stateAt(this.currentPage);
                try {
                    if (this.bitmaps.get(this.currentPage) != null) {
                        float f3 = stateAt2.scale;
                        float f4 = stateAt2.baseScale;
                        // Zoomed out past fit, e.g. base 0.5 with scale 0.4, or base 2 with scale
                        // 0.8, animates back to fit.
                        if ((f4 < 1.0f && f3 < f4) || (f4 > 1.0f && f3 < 1.0f)) {
                            this.animator = new FitZoomAnimator(this);
                        } else {
                            float f5 = this.viewWidth;
                            float f6 = this.viewHeight;
                            float width = ((Bitmap) this.bitmaps.get(this.currentPage)).getWidth();
                            float height = ((Bitmap) this.bitmaps.get(this.currentPage)).getHeight();
                            // Screen positions of the image's left, top, right and bottom edges at
                            // the current zoom.
                            float screen = toScreen(stateAt2.centerX, stateAt2.scale, stateAt2.offsetX, 0.0f);
                            float screen2 = toScreen(stateAt2.centerY, stateAt2.scale, stateAt2.offsetY, 0.0f);
                            float bitmapWidth2 = toScreen(stateAt2.centerX, stateAt2.scale, stateAt2.offsetX, width);
                            float screen3 = toScreen(stateAt2.centerY, stateAt2.scale, stateAt2.offsetY, height);
                            float f7 = stateAt2.offsetX;
                            f = stateAt2.offsetY;
                            float[] fArr = new float[3];
                            fitImage(this.viewWidth, this.viewHeight, (Bitmap) this.bitmaps.get(this.currentPage), fArr);
                            // Narrower than the view: centre it. A gap on the left: pin the left
                            // edge to 0. A gap on the right: pin the right edge to the view width.
                            // Example: view 1080, bitmap 540, scale 3, offset -50 gives a right
                            // edge at 390, so the new offset is (1080 + 1080) / 3 - 540 = 180.
                            if (bitmapWidth2 - screen <= f5) {
                                f7 = fArr[0];
                            } else if (screen > 0.0f) {
                                f7 = toLocal(stateAt2.centerX, stateAt2.scale, 0.0f, 0.0f);
                            } else if (bitmapWidth2 < f5) {
                                f7 = toLocal(stateAt2.centerX, stateAt2.scale, width, f5);
                            }
                            if (screen3 - screen2 <= f6) {
                                f = fArr[1];
                            } else if (screen2 > 0.0f) {
                                f = toLocal(stateAt2.centerY, stateAt2.scale, 0.0f, 0.0f);
                            } else if (screen3 < f6) {
                                f = toLocal(stateAt2.centerY, stateAt2.scale, height, f6);
                            }
                            f2 = stateAt2.offsetX;
                            // An animator is built only when the target offset differs; the start
                            // and end scale are both the current scale, so it only pans.
                            if (f7 != f2 || f != stateAt2.offsetY) {
                                float f8 = stateAt2.offsetY;
                                ZoomAnimator scaleAnimator = new ScaleAnimator(this, i2);
                                scaleAnimator.fromX = f2;
                                scaleAnimator.toX = f7;
                                scaleAnimator.fromY = f8;
                                scaleAnimator.toY = f;
                                scaleAnimator.toScale = scaleAnimator.fromScale = scaleAnimator.state.scale;
                                this.animator = scaleAnimator;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // When the computation throws, any animator already built still runs before
                    // the exception propagates.
                    ZoomAnimator zoomAnimator4 = this.animator;
                    if (zoomAnimator4 != null) {
                        zoomAnimator4.run();
                    }
                    throw th;
                }
                ZoomAnimator zoomAnimator3 = this.animator;
                if (zoomAnimator3 == null) {
                    return super.onTouchEvent(motionEvent);
                }
                // Calling run once starts the chosen animator.
                zoomAnimator3.run();
                return super.onTouchEvent(motionEvent);
            } else if (actionMasked != 2) {
                if (actionMasked != 5) {
                    if (actionMasked != 6) {
                        return true;
                    }
                    // ACTION_POINTER_UP (6): if the first pointer lifts while others remain,
                    // tracking moves to pointer 1 so the next drag does not jump.
                    if (actionIndex == 0 && motionEvent.getPointerCount() > 1) {
                        i2 = 1;
                    }
                    this.lastX = motionEvent.getX(i2);
                    this.lastY = motionEvent.getY(i2);
                    return super.onTouchEvent(motionEvent);
                }
            } else if (motionEvent.getPointerCount() == 1) {
                float f9 = stateAt.scale;
                float f10 = stateAt.baseScale;
                // Panning needs a scale that differs from base at three decimals and, when base
                // exceeds 1, a scale above base; e.g. base 1.5 with scale 1.2 passes to super.
                if (((int) (f9 * 1000.0d)) != ((int) (f10 * 1000.0d)) && (!(f10 > 1.0f) || !(f9 <= f10))) {
                    float x = motionEvent.getX() - this.lastX;
                    float y = motionEvent.getY() - this.lastY;
                    float f11 = this.viewWidth;
                    float f12 = ((Bitmap) this.bitmaps.get(this.currentPage)).getWidth();
                    z = false;
                    // Moves of 5 px or less are held back, and lastX is kept, so slow drags add up
                    // until they pass the threshold.
                    if (Math.abs(x) > 5.0f) {
                        float f13 = stateAt.offsetX;
                        float f14 = stateAt.scale;
                        // The finger delta is divided by scale because offsets are in bitmap
                        // units.
                        float f15 = f13 + (x / f14);
                        float screen4 = toScreen(stateAt.centerX, f14, f15, f12);
                        float screen5 = toScreen(stateAt.centerX, stateAt.scale, f15, 0.0f);
                        // When the image is no wider than the view there is no horizontal pan;
                        // otherwise the offset is pinned to an edge if a gap would open on that
                        // side.
                        if (!(screen4 - screen5 <= f11)) {
                            if (screen5 > 0.0f) {
                                float local = toLocal(stateAt.centerX, stateAt.scale, 0.0f, 0.0f);
                                if (local != stateAt.offsetX) {
                                    stateAt.offsetX = local;
                                    z = true;
                                }
                            } else if (screen4 < f11) {
                                float local2 = toLocal(stateAt.centerX, stateAt.scale, f12, f11);
                                if (local2 != stateAt.offsetX) {
                                    stateAt.offsetX = local2;
                                    z = true;
                                }
                            } else {
                                stateAt.offsetX = f15;
                                z = true;
                            }
                        }
                    }
                    if (Math.abs(y) > 5.0f) {
                        float f16 = stateAt.offsetY;
                        // The vertical offset is not limited against the edges here; the ACTION_UP
                        // pass later brings them back.
                        stateAt.offsetY = f16 + (y / stateAt.scale);
                        z = true;
                    }
                    if (z) {
                        applyMatrix(((PageHolder) this.holders.get(this.currentPage)).imageView, stateAt(this.currentPage));
                    }
                    if (Math.abs(x) > 5.0f) {
                        this.lastX = motionEvent.getX();
                    }
                    if (Math.abs(y) > 5.0f) {
                        this.lastY = motionEvent.getY();
                    }
                    return true;
                }
                return super.onTouchEvent(motionEvent);
            } else {
                return true;
            }
        }
        this.lastX = motionEvent.getX();
        this.lastY = motionEvent.getY();
        return true;
    }

    /**
     * Creates the state and its Matrix on first use, so it never returns null; the index must be
     * below the page count.
     */
    public final ZoomState stateAt(int i) {
        ZoomState[] zoomStateArr = this.states;
        if (zoomStateArr[i] == null) {
            ZoomState zoomState = new ZoomState();
            zoomState.matrix = new Matrix();
            zoomStateArr[i] = zoomState;
        }
        return this.states[i];
    }
}
