/*
 * Shows adapter items as a horizontal strip inside a scroll view, and scrolls it to the end after
 * each rebuild. setAdapter moves the data-set observer from the old adapter to the new one, then
 * rebuilds. rebuildItems recreates every child view and gives each a click listener holding its
 * position. It then registers a one-shot pre-draw listener that scrolls to the end, so the last
 * item (the current folder) is visible. onFinishInflate must run before any rebuild, since it
 * creates scrollView and linearLayout.
 */
package com.dorvira.lib.baseexplorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import android.database.DataSetObserver;

import com.dorvira.tortedor.R;
import com.dorvira.example.view.PathAdapter;

import adapter.SeparatedItemsAdapter;

import listeners.ChildClickListener;
import listeners.ItemClickListener;

public class SeparatedItemsView extends ReorderedLinearLayout implements ViewTreeObserver.OnPreDrawListener {
   public static final int DEFAULT_INDEX = 0;
   public SeparatedItemsAdapter adapter;
   /**
    * Kept so it can be unregistered from the adapter when the adapter is replaced.
    */
   public DataSetObserver dataSetObserver;
   public boolean inScroll;
   public ItemClickListener itemClickListener;
   public ReorderedLinearLayout linearLayout;
   public HorizontalScrollView scrollView;

   public SeparatedItemsView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Enables custom child drawing order, so overlapping items can be drawn in an order other
      // than their index.
      this.setChildrenDrawingOrderEnabled(true);
   }

   public final void rebuildItems() {
      // A rebuild always starts empty, so with a null adapter the strip is simply cleared.
      this.linearLayout.removeAllViews();
      LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams)this.scrollView.getLayoutParams();
      SeparatedItemsAdapter adapter = this.adapter;
      if (adapter != null) {
         this.setZOrder(false);
         int index = 0;
         // The adapter is cast to PathAdapter; any other SeparatedItemsAdapter throws
         // ClassCastException here.
         int count = ((PathAdapter)adapter).getCount();
         // Items overlap their left neighbour
         scrollParams.leftMargin = -20;

         while(true) {
            if (index >= count) {
               // The scroll waits for the next pre-draw, when the new children have been measured
               // and widths are known.
               this.getViewTreeObserver().addOnPreDrawListener(this);
               break;
            }

            View itemView = ((PathAdapter)this.adapter).getView(index, (View)null, this);
            // Wrap-content width (-2) and match-parent height (-1).
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-2, -1);
            // Only the first child keeps a zero margin. Example: three items get left margins 0,
            // -20, -20, so each overlaps its left neighbour.
            if (this.linearLayout.getChildCount() != 0) {
               itemParams.leftMargin = -20;
            }

            // The listener keeps the view and its index, which matches the adapter position used
            // to build it.
            ChildClickListener clickListener = new ChildClickListener(this);
            clickListener.view = itemView;
            clickListener.position = index;
            itemView.setOnClickListener(clickListener);
            this.linearLayout.addView(itemView, itemParams);
            ++index;
         }
      }

   }

   public final void scrollToEnd() {
      SeparatedItemsAdapter adapter = this.adapter;
      if (adapter != null) {
         if (((PathAdapter)adapter).getCount() > 0) {
            // Example: content 900 px wide in a 600 px viewport scrolls to x=300; content 400 px
            // wide gives -200, so the scroll stays at 0.
            int overflow = this.linearLayout.getWidth();
            HorizontalScrollView scrollView = this.scrollView;
            overflow -= scrollView.getWidth();
            int scrollX = 0;
            if (overflow > 0) {
               scrollX = overflow;
            }

            scrollView.smoothScrollTo(scrollX, 0);
         }
      }

   }

   /**
    * Counts the views built so far, which can differ from the adapter's count until the next
    * rebuild.
    */
   public int getItemCount() {
      return this.linearLayout.getChildCount();
   }

   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      // Inflates the layout straight into this view, so the lookups below find its children.
      LayoutInflater.from(this.getContext()).inflate(R.layout.be__sperated_items_view, this, true);
      this.scrollView = (HorizontalScrollView)this.findViewById(R.id.be__hsvPath);
      this.linearLayout = (ReorderedLinearLayout)this.findViewById(R.id.be__reorderedLinearLayout);
   }

   @Override
   public final boolean onPreDraw() {
      // The listener removes itself first, so it runs once per rebuild. Returning false cancels
      // this frame's draw, and the next frame is drawn at the new scroll position.
      this.getViewTreeObserver().removeOnPreDrawListener(this);
      this.scrollToEnd();
      return false;
   }

   public void setAdapter(SeparatedItemsAdapter adapter) {
      SeparatedItemsAdapter oldAdapter = this.adapter;
      if (oldAdapter != null) {
         DataSetObserver observer = this.dataSetObserver;
         if (observer != null) {
            // The old adapter stops notifying this view before the new one is set.
            oldAdapter.unregisterDataSetObserver(observer);
         }
      }

      this.adapter = adapter;
      if (adapter != null) {
         // A change of the adapter's data rebuilds the items.
         DataSetObserver observer = this.dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
               rebuildItems();
            }
         };
         this.adapter.registerDataSetObserver(observer);
      }

      // Rebuilds even when the new adapter is null, which clears the items.
      this.rebuildItems();
   }

   public void setOnItemClickListener(ItemClickListener listener) {
      this.itemClickListener = listener;
   }

   public SeparatedItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.setChildrenDrawingOrderEnabled(true);
   }
}
