/*
 * The left menu's sideways scroller around the folder tree (fragment_left.xml): the tree's rows
 * indent with depth, so it scrolls horizontally. setTreeAdater keeps the tree's adapter, whose
 * widest row sets the tree's width.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import app.filelist.FileTreeAdapter;

public class TreeListHorizontalScrollView extends HorizontalScrollView {
    public FileTreeAdapter treeAdapter;

    public TreeListHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTreeAdater(FileTreeAdapter adapter) {
        this.treeAdapter = adapter;
    }

    /** A list that may grow sideways measures its first row only: the tree takes its widest row's width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View tree = getChildAt(0);
        if (tree == null || treeAdapter == null) {
            return;
        }
        int width = tree.getMeasuredWidth();
        View row = null;
        for (int i = 0; i < treeAdapter.getCount(); i++) {
            row = treeAdapter.getView(i, row, this);
            row.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            width = Math.max(width, row.getMeasuredWidth() + tree.getPaddingLeft() + tree.getPaddingRight());
        }
        if (width > tree.getMeasuredWidth()) {
            tree.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(tree.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
