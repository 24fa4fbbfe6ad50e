/*
 * Stand-in for the tree-view-list library's TreeViewList (named here in the app's package), which
 * no registry serves. Only the members the app calls: a ListView over a tree adapter that flattens
 * the visible nodes (app.tree.InMemoryTree); collapsible tells whether a click may close a node.
 */
package com.dorvira.tortedor.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TreeViewList extends ListView {

    private boolean collapsible = true;

    public TreeViewList(Context context) {
        super(context);
    }

    public TreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }
}
