/*
 * Lists media items from a MediaChooserActivity as checkable rows showing name, date, size and an
 * icon or loaded thumbnail. Selection is kept as row positions in selected. getView reads it to
 * set each row's checked and activated state, and ItemCheckListener in mode 2 updates it. For view
 * type 2, getView starts a ThumbnailTask whose ThumbnailLoadCallback applies the bitmap only if
 * the icon's tag still holds the same position. iconPaths lets a reused icon cancel its previous
 * load by path.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvira.tortedor.MediaChooserActivity;
import com.dorvira.tortedor.R;

import loading.LoadCallback;
import app.files2.FileUtils;
import models.ThumbnailSize;
import app.util3.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FileListAdapter2 extends BaseAdapter {
    public MediaChooserActivity activity;
    public MediaChooserActivity context;
    public LayoutInflater inflater;
    /**
     * Holds MediaChooserActivity.DisplayItem objects, and getView casts each one to that type.
     */
    public ArrayList items;
    public int viewType;
    /**
     * Boxed Integer positions of checked rows, so contains and remove match by value.
     */
    public ArrayList selected;
    /**
     * Weak keys let recycled or discarded icon views drop out of the map without explicit cleanup.
     */
    private final WeakHashMap<ImageView, String> iconPaths = new WeakHashMap<ImageView, String>();

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        if (this.items == null) {
            return null;
        }
        return (Object) items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ArrayList localArrayList = this.selected;
        FileViewHolder holder;
        if (convertView == null) {
            holder = new FileViewHolder();
            convertView = this.inflater.inflate(R.layout.list_item_file_list, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbListSelect);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivListIcon);
            holder.name = (TextView) convertView.findViewById(R.id.tvListFileName);
            holder.path = (TextView) convertView.findViewById(R.id.tvListFilePath);
            holder.date = (TextView) convertView.findViewById(R.id.tvListDate);
            holder.size = (TextView) convertView.findViewById(R.id.tvListSize);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }
        // 8 is View.GONE, so the path line never shows in this list.
        holder.path.setVisibility(8);
        if (localArrayList.contains(Integer.valueOf(position))) {
            convertView.setActivated(true);
        } else {
            convertView.setActivated(false);
        }
        // The old listener must be detached first, or setChecked below would fire it and change
        // the selection for whatever position the recycled row showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(localArrayList.contains(Integer.valueOf(position)));
        CheckBox localCheckBox = holder.checkBox;
        // Mode 2 routes changes to the default branch of ItemCheckListener, which edits selected
        // and notifies activity.
        localCheckBox.setOnCheckedChangeListener(new ItemCheckListener((BaseAdapter) this, position, (CheckBox) localCheckBox, convertView, 2));
        MediaChooserActivity.DisplayItem displayItem = (MediaChooserActivity.DisplayItem) this.items.get(position);
        holder.checkBox.setVisibility(0);
        if (holder.name != null) {
            holder.name.setText(displayItem.name);
        }
        if (holder.date != null) {
            holder.date.setText(AppUtils.formatDate(displayItem.dateAdded));
        }
        if (holder.size != null) {
            holder.size.setText(AppUtils.formatFileSize(displayItem.size));
        }
        ImageView imageView = holder.icon;
        ThumbnailLoadCallback callback = new ThumbnailLoadCallback(imageView, position, displayItem);
        Integer tag = (Integer) imageView.getTag();
        final int iconResId;
        String oldPath = iconPaths.get(imageView);
        if (tag != null && oldPath != null) {
            // The path last shown is kept per view, so it stays valid when items changes.
            LoadCallback.getInstance().cancelTask(oldPath);
        }
        iconPaths.put(imageView, displayItem.path);

        // This position tag is what ThumbnailLoadCallback compares against, so a late bitmap for
        // an earlier position is not shown on this row.
        imageView.setTag(position);
        imageView.setBackgroundDrawable(null);

        String displayName = displayItem.path;
        displayName = AppUtils.getBaseName(true, displayName, File.separatorChar);
        displayName = AppUtils.getFileExtension(displayName);
        iconResId = FileUtils.getFileIconRes(ThumbnailSize.DETAIL, displayName);
        // Type 2 shows the extension icon as a placeholder and then loads a thumbnail, type 3
        // shows only the icon, and any other value leaves the icon as it was.
        switch (viewType) {
            case 2:
                imageView.setImageResource(iconResId);
                ThumbnailTask task = new ThumbnailTask(this, displayItem, imageView, callback);

                // ThumbnailTask reads the measured size when it runs, so an icon that has no size
                // yet gets the task posted to its message queue instead of running now with zero
                // dimensions.
                if (imageView.getMeasuredWidth() != 0 && imageView.getMeasuredHeight() != 0) {
                    task.run();
                } else {
                    imageView.post(task);
                }
                break;
            case 3:
                imageView.setImageResource(iconResId);
                break;
        }

        return convertView;
    }
}
