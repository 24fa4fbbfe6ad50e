/*
 * Vertical or horizontal list built eagerly from an ItemAdapter. Every item view is wrapped in a
 * clickable FrameLayout that uses the popup selector background and carries its position in an
 * ItemClickListener. The adapter gets a back-reference to this view. A pending selected index, set
 * beforehand, is applied once while the items are built and then cleared.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvira.tortedor.R;

/**
 * 일반적인 리스트 뷰를 구현한 클래스, 아답터와 SelectedIndes 를 설정하는데 유의한다.
 */
public class StaticListView extends LinearLayout
{
    public static final int DEFAULT_INDEX = 0;

    public ItemAdapter adapter;
    public ItemSelectListener itemClickListener;
    public int selectedIndex = -1;
    public boolean applySameWeight;

    public StaticListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void populateItems()
    {
        // Rebuilds every wrapper from scratch, so each call replaces all existing children.
        removeAllViews();

        int numItems = adapter.getCount();

        int i = 0;
        while (i < numItems)
        {
            FrameLayout muItem = new FrameLayout(getContext());
            muItem.setBackgroundResource(R.drawable.bg_popup_item_selector);

            View listItem = adapter.getView(i);
            muItem.addView(listItem);

            // The wrapper copies the item's enabled state, so disabled items also show no selector
            // feedback.
            muItem.setEnabled(listItem.isEnabled());

            muItem.setOnClickListener(new ItemClickAction(this, i));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (applySameWeight)
                lp.weight = 1.0f;

            // The selected index is used up once applied. A later rebuild selects nothing unless
            // setSelectedIndex is called again before it.
            if (selectedIndex == i)
            {
                listItem.setSelected(true);
                selectedIndex = -1;
            }

            addView(muItem, lp);
            i++;
        }
    }

    public ItemAdapter getAdapter()
    {
        return adapter;
    }

    public void setAdapter(ItemAdapter adapter)
    {
        this.adapter = adapter;
        // Passing null fails here, because the adapter is dereferenced before any check.
        adapter.listView = this;
        populateItems();
    }

    public void setApplySameWeight(boolean applySameWeight)
    {
        this.applySameWeight = applySameWeight;
        // Only adds weight 1 to the existing children; turning the flag off leaves weights already
        // set unchanged.
        if (applySameWeight && adapter != null)
        {
            int i = 0;
            int numItems = getChildCount();
            while (i < numItems)
            {
                ((LayoutParams) getChildAt(i).getLayoutParams()).weight = 1.0f;
                i++;
            }
        }
    }

    public void setOnItemClickListener(ItemSelectListener listener)
    {
        itemClickListener = listener;
    }

    public void setSelectedIndex(int index)
    {
        // Takes effect only at the next populateItems, for example through setAdapter.
        selectedIndex = index;
    }

    public StaticListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
