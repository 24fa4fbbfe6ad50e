/*
 * Node of InMemoryTree that holds its id, its parent's id, its depth and a visible flag, plus an
 * ordered child list. The child ids are cached in childIdCache, and addChild clears that cache so
 * getChildIdList rebuilds it.
 */
package app.tree;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public final class TreeNode implements Serializable {
    public final LinkedList children;
    public LinkedList childIdCache;  // guarded by this
    public final Object id;
    public final int level;
    /**
     * Stores the parent's id, not the node; it is null for the root and for the root's direct
     * children.
     */
    public final Object parent;
    public boolean visible;

    public TreeNode(int level, Object id, Object parent, boolean visible) {
        this.visible = true;
        this.children = new LinkedList();
        this.childIdCache = null;
        this.id = id;
        this.parent = parent;
        this.level = level;
        this.visible = visible;
    }

    /**
     * index follows LinkedList.add, so it must lie between 0 and the child count. The child's
     * level is one more than this node's, so root children get level 0.
     */
    public final synchronized TreeNode addChild(Object childId, int index, boolean visible) {
        this.childIdCache = null;
        // children of the root are always visible
        TreeNode child = new TreeNode(this.level + 1, childId, this.id, this.id == null ? true : visible);
        this.children.add(index, child);
        return child;
    }

    public final synchronized List getChildIdList() {
        if(this.childIdCache == null) {
            LinkedList children = this.children;
            this.childIdCache = new LinkedList();
            for(Object child: children) {
                this.childIdCache.add(((TreeNode)child).id);
            }
        }
        // Returns the cached list object itself; a caller still holding it after a later addChild
        // keeps the old contents.
        return this.childIdCache;
    }

    @Override
    public final String toString() {
        return "InMemoryTreeNode [id=" + this.id + ", parent=" + this.parent + ", level=" + this.level + ", visible=" + this.visible + ", children=" + this.children
                + ", childIdListCache=" + this.childIdCache + "]";
    }
}
