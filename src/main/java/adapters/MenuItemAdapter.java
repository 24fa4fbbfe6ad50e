/*
 * The rows of a MenuWidget sub-item popup: one view per MenuItem2 (its label and icon), shown
 * half transparent and not clickable while the item is disabled.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvira.example.view.ItemAdapter;

import java.util.ArrayList;

import popupmenu.MenuItem2;

/**
 * Each row is inflated from the caller-set context, layoutRes, textViewId and iconViewId, so these
 * must be set before the first getView. Items starts empty, so the count is zero until it is
 * filled.
 */
public final class MenuItemAdapter extends ItemAdapter {
    public Context context;
    public int layoutRes;
    public int textViewId;
    public int iconViewId;
    public ArrayList<MenuItem2> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemType(int position) {
        // Every row has type 0 because all rows share the one layout.
        return 0;
    }

    @Override
    public int getItemValue(int position) {
        // A row's value is the item's own id, not its position.
        return items.get(position).id;
    }

    @Override
    public View getView(int position) {
        MenuItem2 item = items.get(position);
        // A fresh view is inflated on every call, with no parent and not attached, so no row view
        // is reused.
        View view = LayoutInflater.from(context).inflate(layoutRes, null, false);
        ((TextView) view.findViewById(textViewId)).setText(item.name);
        ImageView icon = (ImageView) view.findViewById(iconViewId);
        // An iconRes of 0 means no icon, and the icon view is then removed from the layout with
        // GONE.
        if (item.iconRes != 0) {
            icon.setImageResource(item.iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        view.setEnabled(item.enabled);
        view.setAlpha(item.enabled ? 1.0f : 0.5f);
        return view;
    }
}
