/*
 * Adapts a ListAdapter for a DragSortListView. Each data query goes straight to the wrapped
 * adapter. Every row view is put inside a GravityViewGroup container, or a PathUtils container for
 * Checkable rows. getView reuses the container passed in as convertView and replaces its single
 * child only when the wrapped adapter returns a different view. Before returning, it hands the
 * container, its list position counting header views, and true to list.b.
 */
package ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListAdapter;

import com.dorvira.example.view.ViewDataObserver;
import com.mobeta.android.dslv.DragSortListView;

public final class DragSortAdapterWrapper extends BaseAdapter
{
    public final ListAdapter adapter;
    public final DragSortListView listView;

    public DragSortAdapterWrapper(DragSortListView view, ListAdapter wrapped)
    {
        super();

        this.adapter = wrapped;
        this.listView = view;

        // The observer is registered once per wrapper, so building several wrappers over one
        // adapter registers several observers.
        wrapped.registerDataSetObserver(new ViewDataObserver(this, 3));
    }

    @Override
    public final boolean areAllItemsEnabled()
    {
        return this.adapter.areAllItemsEnabled();
    }

    @Override
    public final int getCount()
    {
        int count = this.adapter.getCount();

        return count;
    }

    @Override
    public final Object getItem(int position)
    {
        return this.adapter.getItem(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return this.adapter.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position)
    {
        return this.adapter.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        final Adapter wrapped = this.adapter;
        final DragSortListView list = this.listView;
        GravityViewGroup container;

        if (convertView != null)
        {
            // Any convertView reaching here must be a container made by this method; any other
            // view type throws ClassCastException.
            final GravityViewGroup recycled = (GravityViewGroup) convertView;
            final View oldChild = recycled.getChildAt(0);
            // The old child is offered back to the wrapped adapter as its own convertView, letting
            // that adapter recycle it.
            final View newChild = wrapped.getView(position, oldChild, list);

            // Swapping at index 0 keeps exactly one child in the container, which its measuring
            // and layout rely on.
            if (newChild != oldChild)
            {
                if (oldChild != null)
                {
                    recycled.removeViewAt(0);
                }

                recycled.addView(newChild);
            }

            container = recycled;
        }
        else
        {
            final View child = wrapped.getView(position, null, list);

            if (child instanceof Checkable)
            {
                container = new PathUtils(list.getContext());
            }
            else
            {
                container = new GravityViewGroup(list.getContext());
            }

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            container.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            container.addView(child);

        }

        // Header views come first in the list, so adapter position 2 with one header becomes list
        // position 3.
        int listPosition = (position + list.getHeaderViewsCount());

        final boolean invalidChildHeight = true;

        int ignored = DragSortListView.h0;
        list.b(container, listPosition, invalidChildHeight);

        return container;
    }

    @Override
    public final int getViewTypeCount()
    {
        int count = this.adapter.getViewTypeCount();

        return count;
    }

    @Override
    public final boolean hasStableIds()
    {
        return this.adapter.hasStableIds();
    }

    @Override
    public final boolean isEmpty()
    {
        boolean empty = this.adapter.isEmpty();

        return empty;
    }

    @Override
    public final boolean isEnabled(int position)
    {
        return this.adapter.isEnabled(position);
    }
}
