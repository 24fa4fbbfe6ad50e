/*
 * Adds accessibility information for one of two owners, chosen by mode. In mode 0 the owner is a
 * NavigationBarView, and the presenter's current path becomes both the node text and extra event
 * text. Screen readers therefore announce the current folder. Any other mode labels the node by
 * the owner's edit text. The owner's type must match the mode, or the cast throws
 * ClassCastException.
 */
package com.dorvira.example.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import app.files.PathPresenter;

public final class NavigationAccessibilityDelegate extends View.AccessibilityDelegate {
   public final int mode;
   public final Object owner;

   public NavigationAccessibilityDelegate(Object owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
      int mode = this.mode;
      if (mode != 0) {
         super.onInitializeAccessibilityNodeInfo(host, info);
         EditText editText = ((com.google.android.material.textfield.TextInputLayout)this.owner).getEditText();
         // The edit text may be absent, in which case the node gets no label.
         if (editText != null) {
            info.setLabeledBy(editText);
         }
      } else {
         super.onInitializeAccessibilityNodeInfo(host, info);
         PathPresenter presenter = ((NavigationBarView)this.owner).presenter;
         // Before a presenter is attached, the node keeps only the default info from super.
         if (presenter != null) {
            info.setText(presenter.state.current.path);
         }

      }
   }

   @Override
   public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      int mode = this.mode;
      if (mode != 0) {
         super.onPopulateAccessibilityEvent(host, event);
      } else {
         super.onPopulateAccessibilityEvent(host, event);
         NavigationBarView navigationBar = (NavigationBarView)this.owner;
         if (navigationBar.presenter != null) {
            // The path is appended after the default event text that super has already added.
            event.getText().add(navigationBar.presenter.state.current.path);
         }

      }
   }
}
