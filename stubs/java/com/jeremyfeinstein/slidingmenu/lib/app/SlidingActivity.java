/*
 * Stand-in for the SlidingMenu library's SlidingActivity, which no registry serves. It extends
 * AppCompatActivity, as the app's fork did, and puts the content view and the behind (menu) view
 * into a SlidingMenu. Only the members that the app calls.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivity extends AppCompatActivity {

	private static final String KEY_OPEN = "SlidingActivityHelper.open";
	private static final String KEY_SECONDARY = "SlidingActivityHelper.secondary";

	private SlidingMenu slidingMenu;
	private boolean postCreated;
	private boolean slidingActionBarEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		postCreated = true;
		if (slidingMenu.getParent() == null) {
			super.setContentView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (savedInstanceState != null) {
			boolean open = savedInstanceState.getBoolean(KEY_OPEN);
			boolean secondary = savedInstanceState.getBoolean(KEY_SECONDARY);
			if (open && secondary) {
				slidingMenu.showSecondaryMenu(false);
			} else if (open) {
				slidingMenu.showMenu(false);
			} else {
				slidingMenu.showContent(false);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
		outState.putBoolean(KEY_SECONDARY, slidingMenu.isSecondaryMenuShowing());
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		slidingMenu.setContent(view);
		if (slidingMenu.getParent() == null) {
			super.setContentView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void setBehindContentView(int layoutResID) {
		setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	public void setBehindContentView(View view) {
		slidingMenu.setMenu(view);
	}

	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		slidingMenu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * Whether the action bar slides with the content. The menus always slide under the support
	 * action bar here; the setting is kept for callers that read it.
	 */
	public void setSlidingActionBarEnabled(boolean enabled) {
		if (postCreated) throw new IllegalStateException("enableSlidingActionBar must be called in onCreate.");
		slidingActionBarEnabled = enabled;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	public void showSecondaryMenu() {
		slidingMenu.showSecondaryMenu();
	}
}
