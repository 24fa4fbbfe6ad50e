/*
 * Key listener whose behavior depends on kind and which casts target to match. kind 0 dismisses a
 * popup on menu-key release. kind 1 runs a search on Enter. Any other kind closes a MenuWidget's
 * open popup on menu-key release. A branch returns true only when it handles the key; all other
 * keys return false.
 */
package com.dorvira.example.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorvira.tortedor.view.SearchCustomView;
import com.dorvira.example.menubar.MenuWidget;

public final class ViewKeyListener implements View.OnKeyListener {
	public final Object target;
	public final int kind;

	public ViewKeyListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (kind) {
		case 0: {
			// repeatCount 0 ignores auto-repeat, and acting on ACTION_UP handles each press once.
			if (keyCode == KeyEvent.KEYCODE_MENU
					&& event.getRepeatCount() == 0
					&& (event.getAction() == KeyEvent.ACTION_UP)) {
				((PopupWindow) target).dismiss();
				return true;
			}
			break;
		}
		case 1: {
			SearchCustomView searchView = (SearchCustomView) target;
			EditText textField = searchView.editText;
			// Search needs a listener, non-empty text and no modifier keys; otherwise the key
			// passes through.
			if (searchView.searchListener != null && !textField.getText().toString().isEmpty()
					&& event.hasNoModifiers()) {

				// Enter key-down returns false; the search runs on release, after the long press
				// is cancelled.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						v.cancelLongPress();
						searchView.search(textField.getText().toString());
						return true;
					}
				}
			}
			break;
		}
		default: {
			MenuWidget mw = (MenuWidget) target;
			// The menu key is consumed on release even when no popup is showing.
			if (keyCode == KeyEvent.KEYCODE_MENU
					&& event.getRepeatCount() == 0) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (MenuWidget.getShowingPopupOf(mw) != null) {
						MenuWidget.getShowingPopupOf(mw).dismiss();
					}
					return true;
				}
			}
		}
		}
		// Returning false lets the view and other listeners handle keys this listener did not
		// handle.
		return false;
	}
}
