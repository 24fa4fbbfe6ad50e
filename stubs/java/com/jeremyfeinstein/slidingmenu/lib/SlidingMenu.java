/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry
 * serves. Only the members that the app calls. The left (behind) menu and the right (secondary)
 * menu slide over the content; the work is handed on to androidx DrawerLayout.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

/**
 * Maps the SlidingMenu calls onto DrawerLayout: content, menu and secondary menu are three frames,
 * the menus are drawers at the start or end edge chosen by mode, and applyMode, applyWidths,
 * applyShadows and applyLocks redo gravity, visibility, width, shadow and lock mode after the
 * setters that change them. In the library the content slides aside to uncover a menu lying behind
 * it; here the menus are drawers that slide over the content.
 */
public class SlidingMenu extends DrawerLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	/** Called when a menu has opened. */
	public interface OnOpenListener {
		void onOpen();
	}

	/** Called when every menu has closed and the content shows again. */
	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout content;
	private final FrameLayout menu;
	private final FrameLayout secondaryMenu;
	private final ArrayList<View> ignoredViews = new ArrayList<>();
	private int mode = LEFT;
	private boolean withSecondary;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean slidingEnabled = true;
	private int behindWidth = -1;
	private int behindOffset = -1;
	private int secondMarginThreshold;
	private int shadowRes;
	private int secondaryShadowRes;
	private OnOpenListener openListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		menu = new FrameLayout(context);
		secondaryMenu = new FrameLayout(context);
		addView(content, new DrawerLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(menu, new DrawerLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
		// The secondary menu always stands in the hierarchy (fragments go into it); it shows only in
		// LEFT_RIGHT mode, and a GONE drawer takes no part in measuring, layout or touch.
		addView(secondaryMenu, new DrawerLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.END));
		addDrawerListener(new SimpleDrawerListener() {
			@Override
			public void onDrawerOpened(@NonNull View drawerView) {
				if (openListener != null) openListener.onOpen();
			}

			@Override
			public void onDrawerClosed(@NonNull View drawerView) {
				if (!isMenuShowing() && closedListener != null) closedListener.onClosed();
			}
		});
		applyMode();
	}

	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getContent() {
		return content;
	}

	public void setMenu(View view) {
		menu.removeAllViews();
		menu.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, null));
	}

	public View getMenu() {
		return menu;
	}

	public void setSecondaryMenu(View view) {
		secondaryMenu.removeAllViews();
		secondaryMenu.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		applyMode();
	}

	public void setSecondaryMenu(int layoutRes) {
		setSecondaryMenu(LayoutInflater.from(getContext()).inflate(layoutRes, null));
	}

	public View getSecondaryMenu() {
		return secondaryMenu.getChildCount() == 0 ? null : secondaryMenu;
	}

	private boolean hasSecondary() {
		return withSecondary;
	}

	/** LEFT puts the menu at the start edge, RIGHT at the end edge; LEFT_RIGHT adds the secondary menu at the end. */
	public void setMode(int mode) {
		if (mode != LEFT && mode != RIGHT && mode != LEFT_RIGHT) {
			throw new IllegalStateException("SlidingMenu mode must be LEFT, RIGHT, or LEFT_RIGHT");
		}
		this.mode = mode;
		applyMode();
	}

	public int getMode() {
		return mode;
	}

	private void applyMode() {
		((DrawerLayout.LayoutParams) menu.getLayoutParams()).gravity = mode == RIGHT ? Gravity.END : Gravity.START;
		withSecondary = mode == LEFT_RIGHT && secondaryMenu.getChildCount() > 0;
		if (!withSecondary && isDrawerOpen(secondaryMenu)) closeDrawer(secondaryMenu, false);
		// DrawerLayout itself turns a closed drawer INVISIBLE; GONE keeps it out entirely.
		if (withSecondary && secondaryMenu.getVisibility() == GONE) secondaryMenu.setVisibility(INVISIBLE);
		if (!withSecondary) secondaryMenu.setVisibility(GONE);
		applyWidths();
		applyShadows();
		applyLocks();
		requestLayout();
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
		behindOffset = -1;
		applyWidths();
	}

	public void setBehindOffset(int offset) {
		behindOffset = offset;
		behindWidth = -1;
		applyWidths();
	}

	public void setBehindOffsetRes(int resId) {
		setBehindOffset((int) getContext().getResources().getDimension(resId));
	}

	private void applyWidths() {
		int width;
		if (behindWidth >= 0) {
			width = behindWidth;
		} else if (behindOffset >= 0) {
			// The width is taken from the display, not from the view's own measured width as in
			// the library: a 1080-pixel display with offset 200 gives an 880-pixel menu.
			width = Math.max(0, getResources().getDisplayMetrics().widthPixels - behindOffset);
		} else {
			width = LayoutParams.MATCH_PARENT;
		}
		menu.getLayoutParams().width = width;
		secondaryMenu.getLayoutParams().width = width;
	}

	public void setShadowWidthRes(int resId) {
		// The library takes this dimension as the width of the shadow drawn beside the content;
		// this stub uses it as the drawer elevation instead.
		setDrawerElevation(getContext().getResources().getDimension(resId));
	}

	public void setShadowDrawable(int resId) {
		shadowRes = resId;
		applyShadows();
	}

	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadowRes = resId;
		applyShadows();
	}

	private void applyShadows() {
		if (shadowRes != 0) setDrawerShadow(shadowRes, mode == RIGHT ? GravityCompat.END : GravityCompat.START);
		if (secondaryShadowRes != 0 && mode == LEFT_RIGHT) setDrawerShadow(secondaryShadowRes, GravityCompat.END);
	}

	/** The content dims by this share (0..1) of black while a menu is open. */
	public void setFadeDegree(float degree) {
		if (degree < 0 || degree > 1) throw new IllegalStateException("The BehindFadeDegree must be between 0.0f and 1.0f");
		// The library fades the menu behind with black as it opens; this stub dims the content
		// through the drawer scrim instead. For example, degree 0.35 gives alpha 89.
		setScrimColor(Color.argb((int) (255 * degree), 0, 0, 0));
	}

	public void setTouchModeAbove(int touchMode) {
		if (touchMode != TOUCHMODE_FULLSCREEN && touchMode != TOUCHMODE_MARGIN && touchMode != TOUCHMODE_NONE) {
			throw new IllegalStateException("TouchMode must be set to either TOUCHMODE_FULLSCREEN or TOUCHMODE_MARGIN or TOUCHMODE_NONE.");
		}
		touchModeAbove = touchMode;
		applyLocks();
	}

	public int getTouchModeAbove() {
		return touchModeAbove;
	}

	/** Width of the margin at the right edge from which the secondary menu can be dragged open. */
	public void setTouchmodeSecondMarginThreshold(int threshold) {
		secondMarginThreshold = threshold;
	}

	public int getTouchmodeSecondMarginThreshold() {
		return secondMarginThreshold;
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
		applyLocks();
	}

	public boolean isSlidingEnabled() {
		return slidingEnabled;
	}

	private void applyLocks() {
		boolean touchable = slidingEnabled && touchModeAbove != TOUCHMODE_NONE;
		int lock = touchable ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_CLOSED;
		if (isDrawerOpen(menu) || (hasSecondary() && isDrawerOpen(secondaryMenu))) {
			// a menu that is open stays open; only touch sliding is switched
			lock = touchable ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_OPEN;
		}
		setDrawerLockMode(lock, menu);
		if (hasSecondary()) setDrawerLockMode(lock, secondaryMenu);
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public OnOpenListener getOnOpenListener() {
		return openListener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public boolean isMenuShowing() {
		return isDrawerOpen(menu) || isSecondaryMenuShowing();
	}

	public boolean isSecondaryMenuShowing() {
		return hasSecondary() && isDrawerOpen(secondaryMenu);
	}

	public void showMenu() {
		showMenu(true);
	}

	public void showMenu(boolean animate) {
		setDrawerLockMode(LOCK_MODE_UNLOCKED, menu);
		openDrawer(menu, animate);
		applyLocks();
	}

	public void showSecondaryMenu() {
		showSecondaryMenu(true);
	}

	public void showSecondaryMenu(boolean animate) {
		if (!hasSecondary()) return;
		setDrawerLockMode(LOCK_MODE_UNLOCKED, secondaryMenu);
		openDrawer(secondaryMenu, animate);
		applyLocks();
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		setDrawerLockMode(LOCK_MODE_UNLOCKED, menu);
		if (hasSecondary()) setDrawerLockMode(LOCK_MODE_UNLOCKED, secondaryMenu);
		closeDrawers();
		if (!animate) {
			closeDrawer(menu, false);
			if (hasSecondary()) closeDrawer(secondaryMenu, false);
		}
		applyLocks();
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (isMenuShowing()) {
			showContent(animate);
		} else {
			showMenu(animate);
		}
	}

	/** Views whose touches never start a slide (for example horizontal lists inside the content). */
	public void addIgnoredView(View view) {
		if (!ignoredViews.contains(view)) ignoredViews.add(view);
	}

	public void removeIgnoredView(View view) {
		ignoredViews.remove(view);
	}

	public void clearIgnoredViews() {
		ignoredViews.clear();
	}

	@Override
	public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
		for (View view : ignoredViews) {
			android.graphics.Rect rect = new android.graphics.Rect();
			if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
