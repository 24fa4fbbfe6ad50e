/*
 * Fills the rows of an error list from ErrorItem entries. Each row shows the item's path and
 * message, plus an icon chosen from the path's file extension. Rows are inflated once and then
 * reused. An ErrorViewHolder kept in the row's tag lets later calls skip the view lookups.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.ErrorItem;

import app.files.FileUtils;
import app.storage2.ViewMode;

import java.io.File;
import java.util.List;

public final class ErrorListAdapter extends ArrayAdapter {
    /**
     * Never assigned here, so it must be set before getView first receives a null convertView, or
     * inflation cannot run.
     */
    public LayoutInflater inflater;

    public ErrorListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ErrorViewHolder errorViewHolder;
        if (convertView == null) {
            errorViewHolder = new ErrorViewHolder();
            final LayoutInflater inflater = this.inflater;
            convertView = inflater.inflate(R.layout.list_item_error_list, null);
            errorViewHolder.path = (TextView) convertView.findViewById(R.id.path);
            errorViewHolder.message = (TextView) convertView.findViewById(R.id.message);
            errorViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            // The holder stored in the tag is what the else branch reads back when this row is
            // recycled for another position.
            convertView.setTag(errorViewHolder);
        } else {
            errorViewHolder = (ErrorViewHolder) convertView.getTag();
        }
        errorViewHolder.path.setText(((ErrorItem) this.getItem(position)).path);
        errorViewHolder.message.setText(((ErrorItem) this.getItem(position)).message);
        final ImageView icon = errorViewHolder.icon;
        String baseName = ((ErrorItem) this.getItem(position)).path;
        // The path is cut to its base name using the platform separator, then to its extension,
        // and that extension picks the DETAIL icon.
        baseName = app.util3.AppUtils.getBaseName(true, baseName, File.separatorChar);
        baseName = app.util3.AppUtils.getFileExtension(baseName);
        icon.setImageResource(FileUtils.getIconResId(ViewMode.DETAIL, baseName));
        return convertView;
    }
}
