/*
 * Handles clicks on navigation bar controls, with mode choosing the action. In mode 0 it opens the
 * shortcut popup. That popup is a focusable, wrap-content PopupWindow listing popupAdapter, shown
 * below the shortcut button. The bar itself is registered as the dismiss listener. The open window
 * is also handed to the host fragment, so it can reach it later.
 */
package com.dorvira.example.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.explorer.home.ExplorerHomeFragment;

import com.dorvira.tortedor.R;
import com.google.crypto.tink.internal.g0_2;

import java.util.ArrayList;

public final class PathPopupClickListener implements View.OnClickListener {
   public final int mode;
   public final NavigationBarView navigationBar;

   public PathPopupClickListener(NavigationBarView navigationBar, int mode) {
      this.mode = mode;
      this.navigationBar = navigationBar;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         NavigationBarView navigationBar = this.navigationBar;
         // Both shortCutData and popupAdapter must be present; if either is null the tap does
         // nothing.
         if (navigationBar.shortCutData != null) {
            if (navigationBar.popupAdapter != null) {
               // The shortcut button is marked selected before the popup opens.
               navigationBar.shortCutButton.setSelected(true);
               LayoutInflater inflater = (LayoutInflater)navigationBar.context.getSystemService("layout_inflater");
               // -2 is WRAP_CONTENT for width and height; the final true makes the window
               // focusable, so key events reach its content.
               PopupWindow window = new PopupWindow(inflater.inflate(R.layout.popup_container, null, false), -2, -2, true);
               // A background drawable is set because PopupWindow dismisses on outside touches
               // only when it has a background.
               window.setBackgroundDrawable(new BitmapDrawable(navigationBar.context.getResources()));
               window.setOutsideTouchable(true);
               window.setOnDismissListener(navigationBar);
               StaticListView listView = (StaticListView)window.getContentView().findViewById(R.id.popup_list);
               listView.setAdapter(navigationBar.popupAdapter);
               listView.setFocusableInTouchMode(true);
               // A list item click is routed through g0_2 together with this listener and the
               // window.
               listView.setOnItemClickListener(new g0_2(8, this, window));
               window.getContentView().setOnKeyListener(new ViewKeyListener(window, 0));
               // The popup is offset 10 px right and 10 px down from the shortcut button.
               window.showAsDropDown(navigationBar.shortCutButton, 10, 10);
               NavigationHost host = navigationBar.popupListener;
               // The host is cast to ExplorerHomeFragment, so any other NavigationHost
               // implementation would throw ClassCastException here.
               if (host != null) {
                  ((ExplorerHomeFragment)host).popupWindow2 = window;
               }
            }
         }
         break;
      default:
         ArrayList entries = this.navigationBar.presenter.state.entries;
      }

   }
}
