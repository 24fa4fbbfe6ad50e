/*
 * Abstract item source giving the item count, each position's offset and width, and a view by
 * index.
 */
package com.dorvira.example.view;

import android.view.View;

public abstract class SliderAdapter {
    public StaticListView listView;

    public abstract int getCount();

    public abstract int getItemOffset(int position);

    public abstract int getItemWidth(int position);

    public abstract View getView(int i);
}
