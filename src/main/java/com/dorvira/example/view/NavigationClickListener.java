/*
 * Click handler for a NavigationBarView. kind 0 opens a shortcut popup below the shortcut button.
 * It inflates the popup layout, fills its StaticListView from the bar's popupList and wires item
 * clicks, the menu key and dismissal back to the bar. The open popup is also passed to the bar's
 * list-popup listener.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorvira.tortedor.R;

import explorer.ShortcutPopupHost;
import app.imageconfig.ImageRequestHelper;

import java.util.ArrayList;

public final class NavigationClickListener implements View.OnClickListener {
	public final NavigationBarView navBar;
	public final int kind;

	public NavigationClickListener(NavigationBarView navBar, int kind) {
		this.kind = kind;
		this.navBar = navBar;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
		case 0: {
			NavigationBarView bar = navBar;
			// Without shortcut data or a popup list, the click is ignored and the button keeps its
			// selected state.
			if (bar.shortCutData == null || bar.popupList == null) {
				return;
			}
			// The button is marked selected before the popup opens; the bar is registered below as
			// the dismiss listener.
			bar.shortCutButton.setSelected(true);

			LayoutInflater inflater = (LayoutInflater) navBar.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = inflater
					.inflate(
							R.layout.popup_container,
							null, false);

			// Sized to its content; the final true makes the popup focusable so it can get key
			// events such as the menu key.
			android.widget.PopupWindow popupWindow = new PopupWindow(
					contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A background drawable is set together with outside-touchable so that touches outside
			// can dismiss the popup.
			popupWindow
					.setBackgroundDrawable(new BitmapDrawable(navBar.context
							.getResources()));
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(navBar);

			StaticListView lv = (StaticListView) popupWindow.getContentView()
					.findViewById(R.id.popup_list);
			lv.setAdapter(navBar.popupList);
			lv.setFocusableInTouchMode(true);
			// Item clicks go to an ImageRequestHelper built with false, this listener and the
			// popup.
			lv.setOnItemClickListener(new ImageRequestHelper(false, this,
					popupWindow));
			// ViewKeyListener kind 0 dismisses this popup when the menu key is released.
			popupWindow.getContentView().setOnKeyListener(
					new ViewKeyListener(popupWindow, 0));
			// Anchored under the shortcut button, offset 10 px right and 10 px down.
			popupWindow.showAsDropDown(navBar.shortCutButton, 10, 10);

			if (navBar.listPopupListener != null) {
				((ShortcutPopupHost) navBar.listPopupListener).popupWindow2 = popupWindow;
			}

			break;
		}
		default: {
			ArrayList entries = navBar.presenter.naviInfo.entries;
			break;
		} // case
		} // switch
	}
}
