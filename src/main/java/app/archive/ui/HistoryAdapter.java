/*
 * List adapter for the history panel of RightMenuFragment, showing one row per PathInfo with its
 * path and an icon. The items list is set from outside and must be non-null before the list asks
 * for rows. Both notify methods toggle the owner's list and empty views on the item count before
 * the base adapter refreshes, so an empty history shows the empty text instead of a blank list.
 * Rows are recycled through a HistoryViewHolder kept in the view tag.
 */
package app.archive.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.PathInfo;

import java.io.File;
import java.util.ArrayList;

import app.files2.FileUtils;
import models.ThumbnailSize;
import util.PathUtils;

public final class HistoryAdapter extends BaseAdapter {
    /**
     * Assigned from outside rather than in the constructor, so getCount and the notify methods
     * need it set first.
     */
    public ArrayList items;
    public final RightMenuFragment owner;
    public final Context context;

    public HistoryAdapter(RightMenuFragment owner, Activity activity) {
        this.owner = owner;
        this.context = activity;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        if (position > items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;

        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // given; recycled views reuse their stored holder.
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.list_item_history_black, null);
            holder.label = (TextView)convertView.findViewById(R.id.tvText);
            holder.icon = (ImageView)convertView.findViewById(R.id.ivIcon);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder)convertView.getTag();
        }

        PathInfo labelItem = (PathInfo)this.getItem(position);
        // A null item gets an empty label rather than a crash.
        holder.label.setText(labelItem == null ? "" : labelItem.path);
        ImageView iconView = holder.icon;
        PathInfo item = (PathInfo)this.getItem(position);
        // The folder icon is the default, kept for null items and for items whose selected flag is
        // set.
        int drawableId = R.drawable.ic_list_dir;
        if (item != null) {
            if (!item.selected) {
                // For other items the icon is chosen from the base name of the segment that
                // getPathSegment takes from the path; when that lookup yields the generic icon,
                // the zip icon is shown instead.
                String fileName = PathUtils.getFileName(item.path, File.separatorChar, true);
                drawableId = FileUtils.getFileIconRes(ThumbnailSize.DETAIL, fileName);
                if (drawableId == R.drawable.ic_list_etc) {
                    drawableId = R.drawable.ic_list_zip;
                }
            }
        }

        iconView.setImageResource(drawableId);
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // With zero items the list is hidden and the empty view shown; with one or more the
        // reverse.
        if (this.items.size() == 0) {
            this.owner.listView.setVisibility(View.GONE);
            this.owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.owner.listView.setVisibility(View.VISIBLE);
            this.owner.emptyView.setVisibility(View.GONE);
        }

        super.notifyDataSetChanged();
    }

    @Override
    public final void notifyDataSetInvalidated() {
        // Same visibility switch as notifyDataSetChanged, so both refresh paths keep the panels
        // consistent.
        if (this.items.size() == 0) {
            this.owner.listView.setVisibility(View.GONE);
            this.owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.owner.listView.setVisibility(View.VISIBLE);
            this.owner.emptyView.setVisibility(View.GONE);
        }

        super.notifyDataSetInvalidated();
    }
}
