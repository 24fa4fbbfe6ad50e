/*
 * Shows media picker entries either as a detail list or as a big-icon grid, depending on viewMode,
 * and records checked rows as positions in selected. getView builds a PickerViewHolder from the
 * layout that matches viewMode. It then fills the holder from a MediaChooserActivity.Item whose
 * source is read as a BaseMediaItem. Checkbox changes reach setItemChecked through
 * ItemCheckListener, which updates selected and forwards the change to activity. In big-icon mode,
 * entries flagged fromQuery appear as titled groups with a count and no checkbox.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorvira.tortedor.MediaChooserActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.image.GalleryPickerItem;

import app.files2.FileUtils;
import thumbnail.BaseMediaItem;
import models.ThumbnailSize;
import app.util3.AppUtils;

import java.io.File;
import java.util.ArrayList;

public final class PickerAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList items;
    /**
     * Boxed row positions, which setItemChecked adds and removes by value.
     */
    public ArrayList selected;
    public MediaChooserActivity activity;
    /**
     * Must be DETAIL or BIGICON when getView inflates a new row, since only those two values pick
     * a layout.
     */
    public ThumbnailSize viewMode;

    /**
     * Keeps selected in step with a checkbox and passes the same change on to activity when one is
     * set. Checking twice adds the position twice, while unchecking removes one copy.
     */
    public final void setItemChecked(int position, CompoundButton buttonView, boolean checked) {
        ArrayList localArrayList = this.selected;
        CompoundButton.OnCheckedChangeListener localOnCheckedChangeListener;
        if (checked) {
            localArrayList.add(Integer.valueOf(position));
        } else {
            // Integer.valueOf makes this remove(Object), so position 3 removes the value 3, not
            // the element at index 3.
            localArrayList.remove(Integer.valueOf(position));
        }
        localOnCheckedChangeListener = this.activity;
        if (localOnCheckedChangeListener != null) {
            localOnCheckedChangeListener.onCheckedChanged(buttonView, checked);
        }
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        if (this.items == null) {
            return null;
        }
        return (Object) items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater localLayoutInflater;
        ArrayList localArrayList = this.selected;
        localLayoutInflater = this.inflater;
        // These starting values are only placeholders, because each branch below overwrites both
        // before comparing.
        ThumbnailSize localViewMode1 = ThumbnailSize.BIGICON;
        ThumbnailSize localViewMode2 = ThumbnailSize.DETAIL;
        PickerViewHolder holder;
        GalleryPickerItem localGalleryPickerItem;
        if (convertView == null) {
            holder = new PickerViewHolder();
            localViewMode1 = this.viewMode;
            localViewMode2 = ThumbnailSize.DETAIL;
            // Each mode has its own layout and view ids. The grid layout has no date or size
            // views, so those holder fields stay null there and are only used in DETAIL.
            if (localViewMode1 == localViewMode2) {
                convertView = localLayoutInflater.inflate(R.layout.add_listitem_file_list, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbListSelect);
                holder.thumbnail = (GalleryPickerItem) convertView.findViewById(R.id.ivListIcon);
                holder.name = (TextView) convertView.findViewById(R.id.tvListFileName);
                holder.date = (TextView) convertView.findViewById(R.id.tvListDate);
                holder.size = (TextView) convertView.findViewById(R.id.tvListSize);
            } else {
                localViewMode1 = this.viewMode;
                localViewMode2 = ThumbnailSize.BIGICON;
                if (localViewMode1 == localViewMode2) {
                    convertView = localLayoutInflater.inflate(R.layout.gallery_picker_item, null);
                    holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbGridSelect);
                    holder.thumbnail = (GalleryPickerItem) convertView.findViewById(R.id.thumbnail);
                    holder.name = (TextView) convertView.findViewById(R.id.title);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (PickerViewHolder) convertView.getTag();
        }
        View localView = convertView;
        // Activated state is set from selected on every call, because a recycled row may carry the
        // state of another position.
        if (localArrayList.contains(Integer.valueOf(position))) {
            localView.setActivated(true);
        } else {
            localView.setActivated(false);
        }
        MediaChooserActivity.Item localItem = (MediaChooserActivity.Item) this.items.get(position);
        // Detached before any setChecked below, so restoring the box for this position does not
        // run the previous row's listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        // This is only a default frame: the DETAIL branch replaces it, while the BIGICON branch
        // keeps it.
        holder.thumbnail.setBackgroundResource(R.drawable.border_gallery_thumb);
        localViewMode1 = this.viewMode;
        localViewMode2 = ThumbnailSize.DETAIL;
        if (localViewMode1 == localViewMode2) {
            holder.name.setText(((BaseMediaItem) localItem.source).detail);
            holder.checkBox.setChecked(localArrayList.contains(Integer.valueOf(position)));
            CheckBox localCheckBox = holder.checkBox;
            localCheckBox.setOnCheckedChangeListener(new ItemCheckListener((BaseAdapter) this, position, (CheckBox) localCheckBox, localView, 0));
            if (localItem.thumbnail != null) {
                holder.thumbnail.setImageBitmap(localItem.thumbnail);
                // Type 4 items get a movie overlay on the thumbnail. Other items have any overlay
                // cleared, since the view may have shown one before.
                if (localItem.type == 4) {
                    localGalleryPickerItem = holder.thumbnail;
                    localGalleryPickerItem.setOverlay(R.drawable.img_movie);
                } else {
                    localGalleryPickerItem = holder.thumbnail;
                    localGalleryPickerItem.setOverlay(0);
                }
                holder.thumbnail.setBackgroundResource(R.drawable.border_list_thumb);
            } else {
                // Without a thumbnail, the display name's base name and extension pick a file
                // icon, which is shown on a transparent background.
                String localObject = ((BaseMediaItem) localItem.source).displayName;
                String baseName = app.util3.AppUtils.getBaseName(true, localObject, File.separatorChar);
                baseName = app.util3.AppUtils.getFileExtension(baseName);
                int fileIconResId = FileUtils.getFileIconRes(viewMode, baseName);
                holder.thumbnail.setBackgroundResource(android.R.color.transparent);
                holder.thumbnail.setImageResource(fileIconResId);
            }
            holder.size.setText(AppUtils.formatFileSize(((BaseMediaItem) localItem.source).value));
            holder.date.setText(AppUtils.formatDate(((BaseMediaItem) localItem.source).dateTaken));
        } else {
            localViewMode1 = this.viewMode;
            localViewMode2 = ThumbnailSize.BIGICON;
            if (localViewMode1 == localViewMode2) {
                // Query rows show "title (count)" and hide the checkbox. For example, a title of
                // Camera with count 12 gives "Camera (12)". No listener is set, so the box stays
                // inert.
                if (localItem.fromQuery) {
                    // Here a failed load wins over any stored thumbnail, while the non-query
                    // branch below checks the thumbnail first.
                    if (localItem.loadFailed) {
                        holder.thumbnail.setImageResource(R.drawable.img_error_file);
                    } else if (localItem.thumbnail != null) {
                        holder.thumbnail.setImageBitmap(localItem.thumbnail);
                    } else {
                        holder.thumbnail.setImageResource(android.R.color.transparent);
                    }
                    StringBuilder localStringBuilder = new StringBuilder().append(localItem.title).append(" (");
                    String localCharSequence = localStringBuilder.append(localItem.count).append(")").toString();
                    holder.name.setText(localCharSequence);
                    holder.checkBox.setVisibility(8);
                    holder.name.setVisibility(0);
                } else {
                    // Both visibilities are set on every call because the recycled row may have
                    // been a query row.
                    holder.checkBox.setVisibility(0);
                    holder.name.setVisibility(8);
                    holder.checkBox.setChecked(localArrayList.contains(Integer.valueOf(position)));
                    CheckBox localCheckBox = holder.checkBox;
                    localCheckBox.setOnCheckedChangeListener(new ItemCheckListener((BaseAdapter) this, position, (CheckBox) localCheckBox, localView, 1));
                    if (localItem.thumbnail != null) {
                        holder.thumbnail.setImageBitmap(localItem.thumbnail);
                    } else if (localItem.loadFailed) {
                        holder.thumbnail.setImageResource(R.drawable.img_error_file);
                    } else {
                        holder.thumbnail.setImageResource(android.R.color.transparent);
                    }
                }
            }
        }

        return (View) localView;
    }
}
