/*
 * Accessibility delegate for one of two kinds of target, chosen by kind. kind 0 targets a
 * NavigationBarView and exposes the current navigation item's title as node text and event text.
 * Any other kind targets a text-field helper and labels the node by that helper's EditText.
 */
package com.dorvira.example.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import app.explorer3.NavigationHistory;

public final class ViewAccessibilityDelegate extends View.AccessibilityDelegate {
	public final Object target;
	public final int kind;

	public ViewAccessibilityDelegate(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View host,
			AccessibilityNodeInfo info) {
		// Each branch calls super first, so the default node info is filled before it is changed.
		switch (kind) {
		case 0: {
			super.onInitializeAccessibilityNodeInfo(host, info);
			NavigationHistory history = (
					(NavigationBarView) target).presenter;
			// With no presenter the node keeps its default text; otherwise the title of the
			// current navigation item replaces it.
			if (history != null) {
				info.setText((
						history).naviInfo.currentItem.title);
			}
			break;
		}
		default: {
			super.onInitializeAccessibilityNodeInfo(host, info);
			// The node is labeled by the edit text only when one exists.
			EditText editText = (
					(com.google.android.material.textfield.q_2) target).h.getEditText();
			if (editText != null) {
				info.setLabeledBy(editText);
			}
		}
		} // switch
	}


	@Override
	public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		// Only kind 0 adds event text; other kinds keep the default event content.
		switch (kind) {
		case 0: {
			super.onPopulateAccessibilityEvent(host, event);
			NavigationBarView navBar = (
					NavigationBarView) target;
			// The title is added after super has filled the event, so it comes after any default
			// text.
			if (navBar.presenter != null) {
				event.getText().add((navBar.presenter).naviInfo.currentItem.title);
			}
			break;
		}
		default: {
			super.onPopulateAccessibilityEvent(host, event);
		}
		} // switch
	}
}
