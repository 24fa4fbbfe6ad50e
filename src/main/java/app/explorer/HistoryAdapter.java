/*
 * List adapter for the navigation history, showing each PathInfo as its path text plus an icon. On
 * every data change it switches between the owning HistoryFragment's list and its empty view, so
 * the one shown follows the item count. items must be set before the adapter is queried or
 * notified.
 */
package app.explorer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.files.FileUtils;
import app.storage2.ViewMode;
import app.util3.AppUtils;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.PathInfo;

import java.io.File;
import java.util.ArrayList;

public final class HistoryAdapter extends BaseAdapter {
   public final Context context;
   public final HistoryFragment owner;
   /**
    * Holds the PathInfo entries; the constructor leaves it null.
    */
   public ArrayList items;

   public HistoryAdapter(HistoryFragment owner, Activity activity) {
      this.owner = owner;
      this.context = activity;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      Object item;
      // Positions at or past the end return null, which getView shows as an empty label with the
      // folder icon.
      if (position >= this.items.size()) {
         item = null;
      } else {
         item = this.items.get(position);
      }

      return item;
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      HistoryItemHolder holder;
      View view;
      // New rows are inflated and their views cached in a holder stored as the tag; recycled rows
      // reuse that holder, so findViewById runs once per row view.
      if (convertView == null) {
         holder = new HistoryItemHolder();
         view = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.list_item_history_black, (ViewGroup)null);
         holder.text = (TextView)view.findViewById(R.id.tvText);
         holder.icon = (ImageView)view.findViewById(R.id.ivIcon);
         view.setTag(holder);
      } else {
         holder = (HistoryItemHolder)convertView.getTag();
         view = convertView;
      }

      TextView textView = holder.text;
      PathInfo info = (PathInfo)this.getItem(position);
      String label;
      if (info == null) {
         label = "";
      } else {
         label = info.path;
      }

      textView.setText(label);
      ImageView iconView = holder.icon;
      PathInfo iconInfo = (PathInfo)this.getItem(position);
      int iconRes = R.drawable.ic_list_dir;
      // Only non-directory entries get a type icon, looked up in detail mode from the extension of
      // the base name of the path.
      if (iconInfo != null && !iconInfo.directory) {
         String extension = AppUtils.getFileExtension(AppUtils.getBaseName(true, iconInfo.path, File.separatorChar));
         iconRes = FileUtils.getIconResId(ViewMode.DETAIL, extension);
         // files of unknown type are shown with the archive icon
         if (iconRes == R.drawable.ic_list_etc) {
            iconRes = R.drawable.ic_list_zip;
         }
      }

      iconView.setImageResource(iconRes);
      return view;
   }

   @Override
   public final void notifyDataSetChanged() {
      // 8 is View.GONE and 0 is View.VISIBLE, so an empty list shows only the empty view.
      if (this.items.size() == 0) {
         this.owner.historyList.setVisibility(8);
         this.owner.emptyView.setVisibility(0);
      } else {
         this.owner.historyList.setVisibility(0);
         this.owner.emptyView.setVisibility(8);
      }

      super.notifyDataSetChanged();
   }

   @Override
   public final void notifyDataSetInvalidated() {
      // Uses the same visibility rule as notifyDataSetChanged, so invalidation also keeps the
      // empty view in step.
      if (this.items.size() == 0) {
         this.owner.historyList.setVisibility(8);
         this.owner.emptyView.setVisibility(0);
      } else {
         this.owner.historyList.setVisibility(0);
         this.owner.emptyView.setVisibility(8);
      }

      super.notifyDataSetInvalidated();
   }
}
