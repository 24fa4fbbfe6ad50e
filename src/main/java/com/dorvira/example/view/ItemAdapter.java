/*
 * Abstract data source for StaticListView: item count, and per-position type, value and view.
 */
package com.dorvira.example.view;

import android.view.View;

public abstract class ItemAdapter {
   public StaticListView listView;

   public abstract int getCount();

   public abstract int getItemType(int position);

   public abstract int getItemValue(int position);

   public abstract View getView(int position);
}
