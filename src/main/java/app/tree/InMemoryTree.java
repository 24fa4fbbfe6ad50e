/*
 * Keeps a tree of items in which every item maps to a TreeNode in nodesById, with orphanNodes as a
 * lookup fallback, all under a root that has a null id and level -1. First-child visibility marks
 * a node as expanded. A focused item and a level limit pick the part that getVisibleItems flattens
 * into a cached pre-order list, which notifyChanged clears while also telling the
 * DataSetObservers.
 */
package app.tree;

import android.database.DataSetObserver;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class InMemoryTree implements Serializable {
    /**
     * Visibility given to the first child added under a node that has no children; later siblings
     * copy the first sibling's flag instead.
     */
    public final boolean defaultVisible;
    /**
     * Level bound for getVisibleItems: the walk after the focused item stops at the first node
     * whose level is at or below this value.
     */
    public int focusedIndex;
    public Object focusedItem;
    public final transient HashSet observers;
    public final HashMap orphanNodes;
    public final TreeNode root;
    public transient ArrayList visibleCache;  // guarded by this
    public transient List visibleListCache;  // guarded by this
    public int maxLevel;
    public final HashMap nodesById = new HashMap();

    public InMemoryTree() {
        this.orphanNodes = new HashMap();
        this.root = new TreeNode(-1, null, null, true);
        this.visibleCache = null;
        this.visibleListCache = null;
        this.defaultVisible = true;
        this.observers = new HashSet();
        this.maxLevel = 1;
        this.focusedItem = null;
        this.focusedIndex = 0;
    }

    /**
     * Only the children's flags change, never the node's own. With recursive false, grandchildren
     * keep their state, which is how expand opens one level.
     */
    public static void setVisibleRecursive(TreeNode node, boolean visible, boolean recursive) {
        for(Object child: node.children) {
            ((TreeNode)child).visible = visible;
            if(recursive) {
                InMemoryTree.setVisibleRecursive(((TreeNode)child), visible, true);
            }
        }
    }

    public final synchronized void addAfter(FileItem parentItem, FileItem item, FileItem afterItem) {
        try {
            // A duplicate makes checkNotAdded throw; the exception is caught, and the call returns
            // leaving the tree unchanged.
            this.checkNotAdded(item);
        }
        catch(Exception exception) {
            exception.toString();
            TorteDorAndroid app = TorteDorAndroid.instance;
            return;
        }
        TreeNode parentNode = this.getNodeOrRoot(parentItem);
        LinkedList siblings = parentNode.children;
        // Copying the first sibling keeps a collapsed parent collapsed: under a parent whose
        // children are hidden, the new node is hidden too and no notification is sent.
        boolean visible = siblings.isEmpty() ? this.defaultVisible : ((TreeNode)siblings.get(0)).visible;
        TreeNode newNode;
        if(afterItem == null) {
            newNode = parentNode.addChild(item, parentNode.children.size(), visible);
            this.nodesById.put(item, newNode);
        }
        else {
            int index = parentNode.getChildIdList().indexOf(afterItem);
            // Example: with children [A, B, C] and afterItem B, index is 1, so the new node goes
            // to position 2, giving [A, B, X, C]; an unknown afterItem appends at the end.
            newNode = parentNode.addChild(item, (index == -1 ? parentNode.children.size() : index + 1), visible);
            this.nodesById.put(item, newNode);
        }
        if(visible) {
            this.notifyChanged();
        }
        int currentMax = this.maxLevel;
        int level = newNode.level;
        this.maxLevel = currentMax >= level ? currentMax : level;
    }

    public final synchronized void addBefore(FileItem parentItem, FileItem item, FileItem beforeItem) {
        try {
            this.checkNotAdded(item);
        }
        catch(Exception exception) {
            exception.toString();
            TorteDorAndroid app = TorteDorAndroid.instance;
            return;
        }
        // Unlike addAfter, a null parent is not mapped to the root; getNode throws
        // NodeNotFoundException, which is not caught here.
        TreeNode parentNode = this.getNode(parentItem);
        LinkedList siblings = parentNode.children;
        boolean visible = siblings.isEmpty() ? this.defaultVisible : ((TreeNode)siblings.get(0)).visible;
        int index = parentNode.getChildIdList().indexOf(beforeItem);
        // An unknown beforeItem inserts at the front. Example: with [A, B] and beforeItem B, index
        // is 1, giving [A, X, B].
        TreeNode newNode = parentNode.addChild(item, (index == -1 ? 0 : index), visible);
        this.nodesById.put(item, newNode);
        if(visible) {
            this.notifyChanged();
        }
        int currentMax = this.maxLevel;
        int level = newNode.level;
        this.maxLevel = currentMax >= level ? currentMax : level;
    }

    /**
     * Writes one line per node: four spaces per level, the TreeNodeInfo text and the path of child
     * indexes from the top down. A null id prints nothing for the root and only recurses into its
     * children.
     */
    public final void appendDebugInfo(StringBuilder builder, Object id) {
        if(id != null) {
            TreeNodeInfo info = this.getNodeInfo(id);
            char[] indent = new char[info.level * 4];
            Arrays.fill(indent, ' ');
            builder.append(indent);
            builder.append(info.toString());
            int level = this.getNode(id).level;
            // path has one slot per level, 0 through the node's level. Example: a level-1 node
            // that is the third child of the second top-level node yields [1, 2].
            Integer[] path = new Integer[level + 1];
            Object parent = this.getParent(id);
            Object current = id;
            // index of each ancestor within its parent, from the node up to the root
            while(level >= 0) {
                List siblings = this.getChildren(parent);
                path[level] = siblings.indexOf(current);
                Object grandParent = this.getParent(parent);
                current = parent;
                parent = grandParent;
                --level;
            }
            builder.append(Arrays.asList(path).toString());
            builder.append("\n");
        }
        for(Object child: this.getChildren(id)) {
            this.appendDebugInfo(builder, child);
        }
    }

    /**
     * Opens one level: direct children become visible and deeper nodes keep their flags; a null id
     * opens the top level.
     */
    public final synchronized void expand(Object id) {
        InMemoryTree.setVisibleRecursive(this.getNodeOrRoot(id), true, false);
        this.notifyChanged();
    }

    public final void checkNotAdded(Object id) {
        TreeNode existing = (TreeNode)this.nodesById.get(id);
        if(existing != null) {
            throw new IllegalStateException("The node has already been added to the tree: " + id.toString() + ". Old node is:"
                    + existing.toString());
        }
    }

    public final synchronized List getChildren(Object id) {
        return this.getNodeOrRoot(id).getChildIdList();
    }

    /**
     * Counts visible children plus, recursively, their visible descendants; a hidden child adds
     * nothing and is not descended, and a hidden node returns 0. Example: child A visible with two
     * visible children and child B hidden give 1 + 2 = 3.
     */
    public final int countVisibleDescendants(Object id) {
        TreeNode node = this.getNodeOrRoot(id);
        if(node.visible) {
            List children = node.children;
            if(!children.isEmpty()) {
                int count = 0;
                for(Object child: children) {
                    TreeNode childNode = (TreeNode)child;
                    if(childNode.visible) {
                        ++count;
                        count += this.countVisibleDescendants(childNode.id);
                    }
                }
                return count;
            }
        }
        return 0;
    }

    /**
     * Scans the parent's child list in order and returns null when id is the last child or is not
     * found.
     */
    public final synchronized Object getNextSibling(Object id) {
        boolean found = false;
        for(Object sibling: this.getNodeOrRoot(this.getParent(id)).children) {
            TreeNode siblingNode = (TreeNode)sibling;
            if(found) {
                return siblingNode.id;
            }
            if(siblingNode.id.equals(id)) {
                found = true;
            }
        }
        return null;
    }

    /**
     * Next node in pre-order over open nodes: the first child when it is visible, otherwise the
     * next sibling, otherwise the next sibling of the nearest ancestor that has one. It returns
     * null at the end of the tree or when the start node is hidden.
     */
    public final synchronized Object getNextVisibleItem(Object id) {
        TreeNode node = this.getNodeOrRoot(id);
        if(!node.visible) {
            return null;
        }
        LinkedList children = node.children;
        if(!children.isEmpty() && ((TreeNode)children.get(0)).visible) {
            return ((TreeNode)children.get(0)).id;
        }
        Object sibling = this.getNextSibling(id);
        if(sibling != null) {
            return sibling;
        }
        for(Object ancestor = node.parent; ancestor != null; ancestor = this.getNode(ancestor).parent) {
            Object ancestorSibling = this.getNextSibling(ancestor);
            if(ancestorSibling != null) {
                return ancestorSibling;
            }
        }
        return null;
    }

    /**
     * Looks in nodesById first, then in orphanNodes; a null or unknown id throws
     * NodeNotFoundException rather than returning null.
     */
    public final TreeNode getNode(Object id) {
        if(id == null) {
            throw new NodeNotFoundException("(null)");
        }
        TreeNode node = (TreeNode)this.nodesById.get(id);
        if(node == null) {
            TreeNode orphan = (TreeNode)this.orphanNodes.get(id);
            if(orphan == null) {
                throw new NodeNotFoundException(id.toString());
            }
            return orphan;
        }
        return node;
    }

    public final TreeNode getNodeOrRoot(Object id) {
        if(id == null) {
            return this.root;
        }
        return this.getNode(id);
    }

    /**
     * expanded means the first child is visible, so a node with no children is reported as not
     * expanded.
     */
    public final synchronized TreeNodeInfo getNodeInfo(Object id) {
        TreeNode orphan = (TreeNode)this.orphanNodes.get(id);
        TreeNode node = this.getNode(id);
        LinkedList children = node.children;
        boolean expanded = !children.isEmpty() && ((TreeNode)children.get(0)).visible;
        return new TreeNodeInfo(id, node.level, !children.isEmpty(), node.visible, expanded);
    }

    public final synchronized Object getParent(Object id) {
        return this.getNodeOrRoot(id).parent;
    }

    /**
     * Index of id in the getVisibleItems list, where orphans come first, then the focused item,
     * then its open subtree in pre-order. Walking up from id to the focused item, each level adds
     * the child index plus one and the visible descendants of the earlier siblings.
     */
    public final int getPosition(Object id) {
        if(id.equals(this.focusedItem)) {
            return this.orphanNodes.size();
        }
        Object parent = this.getParent(id);
        Object current = id;
        int position = -1;
        while(parent != null) {
            TreeNode parentNode = this.getNode(parent);
            Object focused = this.focusedItem;
            LinkedList siblings = parentNode.children;
            if(parent == focused) {
                if(!siblings.isEmpty() && !((TreeNode)siblings.get(0)).visible) {
                    this.expand(parent);
                }
                break;
            }
            // Any ancestor whose children are hidden is expanded so that id becomes reachable;
            // each expand calls notifyChanged and clears the cached list.
            if(siblings.isEmpty() || !((TreeNode)siblings.get(0)).visible) {
                this.expand(parent);
            }
            int index = parentNode.getChildIdList().indexOf(current);
            if(index == -1) {
                return -1;
            }
            if(position == -1) {
                position = index + 1;
            }
            else {
                position += index + 1;
            }
            for(int i = 0; i < index; ++i) {
                position += this.countVisibleDescendants(((TreeNode)siblings.get(i)).id);
            }
            Object grandParent = this.getParent(parent);
            current = parent;
            parent = grandParent;
        }
        // Example: no orphans, and focused F has children [A, B], with A open over two children
        // and B open over child C. For C the loop gives position 1 and stops at F; B's index 1
        // makes 1 + 1 + 1 = 3, and A's two descendants make 5, matching [F, A, a1, a2, B, C].
        TreeNode focusedNode = this.getNode(this.focusedItem);
        LinkedList focusedChildIds = (LinkedList)focusedNode.getChildIdList();
        int indexInFocused = focusedChildIds.indexOf(current);
        int result = position == -1 ? indexInFocused + 1 : indexInFocused + 1 + position;
        for(int i = 0; i < indexInFocused; ++i) {
            result += this.countVisibleDescendants(((TreeNode)focusedNode.children.get(i)).id);
        }
        return this.orphanNodes.size() + result;
    }

    /**
     * Rebuilds the list only when the cache is null and returns an unmodifiable view of it;
     * orphans are listed only while an item is focused.
     */
    public final synchronized List getVisibleItems() {
        Object item;
        if(this.visibleCache == null) {
            this.visibleCache = new ArrayList(this.nodesById.size());
            if(this.focusedItem != null) {
                for(Object orphan: this.orphanNodes.keySet()) {
                    this.visibleCache.add(orphan);
                }
            }
            Object focused = this.focusedItem;
            if(focused != null) {
                this.visibleCache.add(focused);
            }
            item = this.focusedItem;
            while(true) {
                item = this.getNextVisibleItem(item);
                // stop once the walk leaves the focused subtree
                if(item == null || this.getNode(item).level <= this.focusedIndex) {
                    break;
                }
                this.visibleCache.add(item);
            }
        }
        if(this.visibleListCache == null) {
            this.visibleListCache = Collections.unmodifiableList(this.visibleCache);
        }
        return this.visibleListCache;
    }

    /**
     * Both caches are cleared before the observers run, so an observer that asks for
     * getVisibleItems gets a rebuilt list.
     */
    public final synchronized void notifyChanged() {
        this.visibleCache = null;
        this.visibleListCache = null;
        for(Object observer: this.observers) {
            ((DataSetObserver)observer).onChanged();
        }
    }

    public final synchronized boolean contains(FileItem fileItem) {
        return this.nodesById.containsKey(fileItem);
    }

    /**
     * Drops the whole subtree from nodesById, then detaches the node from its parent under the
     * parent's lock. A null id means the root: every item is removed and the root stays, since its
     * own id is not in the map.
     */
    public final synchronized void remove(Object id) {
        TreeNode node = this.getNodeOrRoot(id);
        boolean visibleRemoved = this.removeRecursive(node);
        TreeNode parentNode = this.getNodeOrRoot(node.parent);
        synchronized(parentNode) {
            int index = parentNode.getChildIdList().indexOf(id);
            if(index != -1) {
                parentNode.children.remove(index);
                parentNode.childIdCache = null;
            }
        }
        this.visibleCache = null;
        if(visibleRemoved) {
            this.notifyChanged();
        }
    }

    // returns true if any removed node was visible
    public final boolean removeRecursive(TreeNode node) {
        Iterator iterator = node.children.iterator();
        boolean visibleRemoved = false;
        while(iterator.hasNext()) {
            if(this.removeRecursive((TreeNode)iterator.next())) {
                visibleRemoved = true;
            }
        }
        synchronized(node) {
            node.children.clear();
            node.childIdCache = null;
        }
        Object nodeId = node.id;
        if(nodeId != null) {
            this.nodesById.remove(nodeId);
            if(node.visible) {
                return true;
            }
        }
        return visibleRemoved;
    }

    @Override
    public final synchronized String toString() {
        StringBuilder builder = new StringBuilder();
        this.appendDebugInfo(builder, null);
        return builder.toString();
    }

    /**
     * Returns true only when item exists and differs from the current focus, in which case the
     * node is forced visible and level becomes the walk limit. An unknown item is caught and
     * yields false, as does refocusing the same item.
     */
    public final boolean setFocus(FileItem item, int level) {
        try {
            TreeNode node = this.getNode(item);
            if(item != this.focusedItem) {
                node.visible = true;
                this.focusedItem = node.id;
                this.focusedIndex = level;
                return true;
            }
        }
        catch(NodeNotFoundException exception) {
            exception.getMessage();
            TorteDorAndroid app = TorteDorAndroid.instance;
        }
        return false;
    }
}
