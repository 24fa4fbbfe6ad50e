/*
 * Supplies the navigation bar's breadcrumb items from the presenter's path list, with one inflated
 * text item for each path. The count and the item text read the presenter state live on every
 * call, so a rebuild after the list changes shows the new paths. Only the last item, the current
 * folder, gets the white tint and the current-font color. That item may also be relabeled as root
 * or wrapped in the search description.
 */
package com.dorvira.example.view;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.PathInfo;

import adapter.SeparatedItemsAdapter;

import java.io.File;

public final class PathAdapter extends SeparatedItemsAdapter {
   public final NavigationBarView navigationBar;

   @Override
   public final int getCount() {
      // The count follows presenter.state.paths directly, so presenter must be set before
      // SeparatedItemsView sizes its rebuild from this.
      return this.navigationBar.presenter.state.paths.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.navigationBar.presenter.getPath(position);
   }

   @Override
   public final long getItemId(int position) {
      return 0L;
   }

   @Override
   public final int getItemViewType(int position) {
      return -1;
   }

   @Override
   public final int getViewTypeCount() {
      return 1;
   }

   public PathAdapter(NavigationBarView navigationBar) {
      this.navigationBar = navigationBar;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      NavigationBarView navigationBar = this.navigationBar;
      // convertView is never reused: a fresh item is inflated on every call with no parent, so the
      // caller has to supply its layout params.
      View itemView = ((LayoutInflater)navigationBar.context.getSystemService("layout_inflater"))
            .inflate(R.layout.navigate_item_path, (ViewGroup)null);
      TextView textView = (TextView)itemView.findViewById(R.id.tvNavigationItem);
      String path = ((PathInfo)navigationBar.presenter.state.paths.get(position)).path;
      // The last item is the current folder
      if (this.getCount() == position + 1) {
         itemView.setBackgroundTintList(ColorStateList.valueOf(itemView.getResources().getColor(R.color.white)));
         textView.setTextColor(navigationBar.getResources().getColor(R.color.navibar_current_font));
         // A path equal to File.separator is shown as the root label rather than the bare
         // separator.
         if (path.compareTo(new String(File.separator)) == 0) {
            path = navigationBar.getResources().getString(R.string.navibiew_root);
         }

         // In search mode the label, already replaced by the root text if it applied, is formatted
         // into the search description.
         if (navigationBar.presenter.state.searchMode) {
            path = String.format(navigationBar.getResources().getString(R.string.search_navi_desc), path);
         }
      }

      textView.setText(path);
      return itemView;
   }
}
