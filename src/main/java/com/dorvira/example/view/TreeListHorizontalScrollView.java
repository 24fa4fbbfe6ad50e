/*
 * The left menu's sideways scroller around the folder tree (fragment_left.xml): the tree's rows
 * indent with depth, so it scrolls horizontally. setTreeAdater keeps the tree's adapter.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.util.AttributeSet;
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
}
