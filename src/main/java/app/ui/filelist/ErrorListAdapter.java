/*
 * Shows a list of error items. Each row displays the item's file name, its reason, and a
 * detail-mode icon chosen from the file name's extension.
 */
package app.ui.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.files2.FileUtils;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.ErrorItem;

import util.PathUtils;

import models.ThumbnailSize;

import java.io.File;
import java.util.List;

public final class ErrorListAdapter extends ArrayAdapter<ErrorItem> {

    public LayoutInflater inflater;

    public ErrorListAdapter(Context context, int textViewResourceId, List<ErrorItem> objects) {
        super(context, textViewResourceId, objects);
    }

    /**
     * New rows are inflated once, and their child views are stored in an ErrorItemHolder tag.
     * Recycled rows read that holder back instead of calling findViewById again.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Holder pattern implementation
        ErrorItemHolder holder = null;

        if (convertView == null) {
            holder = new ErrorItemHolder();

            convertView = inflater.inflate(R.layout.list_item_error_list, null);

            holder.pathView = (TextView) convertView.findViewById(R.id.path);
            holder.messageView = (TextView) convertView.findViewById(R.id.message);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);

            convertView.setTag(holder);
        } else {
            holder = (ErrorItemHolder) convertView.getTag();
        }

        holder.pathView.setText(getItem(position).fileName);
        holder.messageView.setText(getItem(position).reason);

        // The extension comes from the last path segment (split on the platform separator), so
        // "dir/a.zip" gives the icon for "zip".
        int iconId = FileUtils.getFileIconRes(ThumbnailSize.DETAIL, PathUtils.getExtension(PathUtils.getFileName(getItem(position).fileName, File.separatorChar, true)));
        holder.icon.setImageResource(iconId);
        return convertView;
    }
}
