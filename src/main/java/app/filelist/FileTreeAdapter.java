package app.filelist;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import app.motion.ViewPreDrawListener;
import app.storage2.NameAndIndex;
import app.tree.InMemoryTree;
import app.tree.TreeNode;
import app.tree.TreeNodeInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Adapter over the tree's visible items; data-set observers are kept on the tree, and reads,
 * observer changes and collapse lock on the tree object.
 */
public final class FileTreeAdapter extends BaseAdapter implements ListAdapter {

    public final Context context;

    public final LayoutInflater inflater;

    /**
     * Data tree backing the list.
     */
    public final InMemoryTree tree;

    /**
     * Adds one indent level to every item and enables the expand/collapse icons.
     */
    public boolean indentRoot;

    /**
     * Tree level from which indentation is counted.
     */
    public int depthOffset;

    /**
     * Icon for collapsed node, used for the indent width. Null by default.
     */
    public Drawable collapsedIcon;

    /**
     * Icon for expanded node, used for the indent width. Null by default.
     */
    public Drawable expandedIcon;

    /**
     * Drawable shown for items without expand/collapse icon. Null by default.
     */
    public Drawable selectorBackground;

    /**
     * Width of one indent level, in pixels.
     */
    public int indentWidth = 0;

    public HashMap<View, TextBounds> viewStateByView;
    public HashMap<NameAndIndex, TextBounds> viewStates;
    public HashSet<View> pendingViews;
    public int pendingCount;

    /**
     * Only grows the width, never shrinks it: icons 24 px and 32 px wide with indentWidth 0 give
     * 32. Call it after setting the icons.
     */
    public final void calculateIndentWidth() {

        // Calculate indent from icon sizes
        if (expandedIcon != null) {
            indentWidth = Math.max(indentWidth, expandedIcon.getIntrinsicWidth());
        }
        if (collapsedIcon != null) {
            indentWidth = Math.max(indentWidth, collapsedIcon.getIntrinsicWidth());
        }
    }

    /**
     * Constructor.
     *
     * @param context current context (for LayoutInflater)
     * @param _adapterData tree representation
     */
    public FileTreeAdapter(Context context, InMemoryTree _adapterData) {
        viewStateByView = new HashMap<>();
        viewStates = new HashMap<>();
        pendingViews = new HashSet<>();

        // Prepare data structures
        tree = _adapterData;

        // Get default layout inflater
        this.context = context;
        // Inflates with a null root (see getView), so layout_* attributes on the root of each
        // layout are not applied.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Default values for non-provided references
        selectorBackground = null;
        expandedIcon = null;
        collapsedIcon = null;
    }

    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // Same lock as toggleItem, so a collapse in progress never yields a half-updated count.
        synchronized (tree) {
            return tree.getVisibleItems().size();
        }
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        // Returns the boxed item ID, not the FileItem.
        return getItemId(position);
    }

    /**
     * Returns the indent in pixels of the item at the given position, or -1 if there is none.
     */
    public final int getPositionIndent(int position) {
        // Measured states are looked up first. Only text views whose Integer tag was set to their
        // position in bindItemView are keys here.
        for (View view : viewStateByView.keySet()) {
            if (((Integer) view.getTag()).intValue() == position) {
                return viewStateByView.get(view).indent;
            }
        }

        // Lookup failures leave info null
        TreeNodeInfo info = null;
        // An out-of-range position leaves item null, and any exception from the node lookup is
        // swallowed, so the method falls through to -1.
        try {
            Object item = null;
            try {
                item = tree.getVisibleItems().get(position);
            } catch (IndexOutOfBoundsException e) {
            }
            info = tree.getNodeInfo(item);
        } catch (Exception e) {
        }

        if (info != null) {
            // Level 3, depthOffset 1, indentRoot true and indentWidth 32 give (2 + 1) * 32 = 96.
            // As in bindTreeItemLayout, virtual items are forced to level 0 here.
            int level = ((FileItem) info.id).isVirtualName() ? 0 : info.level - depthOffset;
            return (level + (indentRoot ? 1 : 0)) * this.indentWidth;
        }

        return -1;
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position) {
        // An out-of-range position gives ID -1. The ID is the FileItem's hashCode, so items with
        // equal hashes share an ID even though hasStableIds reports true.
        Object item = null;
        try {
            item = tree.getVisibleItems().get(position);
        } catch (IndexOutOfBoundsException e) {
        }
        final FileItem data = (FileItem) item;

        // Return item ID
        return data == null ? -1 : data.hashCode();
    }

    /**
     * @see android.widget.Adapter#getItemViewType(int)
     */
    @Override
    public final int getItemViewType(int position) {
        // All items are the same
        return 0;
    }

    /**
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Lookup failures leave info null
        TreeNodeInfo info = null;
        // bindItemView and bindTreeItemLayout dereference info, so position must be within the
        // visible items.
        try {
            Object item = null;
            try {
                item = tree.getVisibleItems().get(position);
            } catch (IndexOutOfBoundsException e) {
            }
            info = tree.getNodeInfo(item);
        } catch (Exception e) {
        }

        // Inflate a new wrapper and item view
        if (convertView == null) {
            final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.tree_list_item_wrapper, null);
            // A fresh wrapper gets the item view added to its frame (last argument true).
            bindTreeItemLayout(view, bindItemView(position, (LinearLayout) inflater.inflate(R.layout.tree_list_item, null), info), info, true);

            return view;
        }

        final LinearLayout sourceView = (LinearLayout) convertView;
        // A recycled wrapper already holds the item view as child 0 of the frame. Passing false
        // keeps it from being added a second time.
        boolean flag = false;
        final View oldView = sourceView.findViewById(R.id.treeview_list_item_frame);
        // This relies on the frame holding exactly the item view at index 0.
        final View itemView = ((FrameLayout) oldView).getChildAt(0);

        bindItemView(position, itemView, info);
        bindTreeItemLayout(sourceView, itemView, info, flag);

        return sourceView;
    }

    /**
     * @see android.widget.Adapter#getViewTypeCount()
     */
    @Override
    public final int getViewTypeCount() {
        // All items are the same
        return 1;
    }

    /**
     * @see android.widget.Adapter#hasStableIds()
     */
    @Override
    public final boolean hasStableIds() {
        // Currently, always return true
        return true;
    }

    /**
     * @see android.widget.Adapter#isEmpty()
     */
    @Override
    public final boolean isEmpty() {
        // Simple condition
        return getCount() == 0;
    }

    /**
     * @see android.widget.Adapter#registerDataSetObserver(DataSetObserver)
     */
    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        // Register extra data set observer
        synchronized (tree) {
            // Observers live on the tree, so tree.notifyChanged reaches the list directly.
            tree.observers.add(observer);
        }
    }

    /**
     * @see android.widget.Adapter#unregisterDataSetObserver(DataSetObserver)
     */
    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        // Unregister extra data set observer
        synchronized (tree) {
            tree.observers.remove(observer);
        }
    }

    /**
     * @see android.widget.ListAdapter#areAllItemsEnabled()
     */
    @Override
    public final boolean areAllItemsEnabled() {
        // Unconditionally
        return true;
    }

    /**
     * @see android.widget.ListAdapter#isEnabled(int)
     */
    @Override
    public final boolean isEnabled(int position) {

        return true;

    }

    public final void refreshTree() {

        tree.notifyChanged();

    }

    /**
     * Toggles item state. Has no effect if item has no children.
     *
     * @param item target tree item
     */
    public final void toggleItem(final Object item) {
        // Retrieve node info
        final TreeNodeInfo info = tree.getNodeInfo(item);

        // Not applicable if item has no children
        if (!info.withChildren) {
            // getNodeInfo's result is dereferenced, so the item must belong to the tree.
            return;
        }

        // Check current state
        if (info.expanded) {
            synchronized (tree) {
                // If item is expanded, collapse it
                final TreeNode node = tree.getNode(item);

                // Collapse node manually
                node.visible = true;
                if (node == tree.root) {
                    for (Object treeNode : node.children) {
                        InMemoryTree.setVisibleRecursive((TreeNode) treeNode, false, false);
                    }
                } else {
                    InMemoryTree.setVisibleRecursive(node, false, false);
                }

                // Observers are notified while the tree lock is still held.
                tree.notifyChanged();
            }
        } else {
            // Item is collapsed, expand it
            tree.expand(item);
        }
    }

    /**
     * Binds file name and icon to the item view and registers it for indent measurement.
     *
     * @return the item view
     */
    public final LinearLayout bindItemView(final int position, final View itemView, final TreeNodeInfo info) {
        // viewStates, viewStateByView and pendingViews are made by the constructor.
        final HashSet<View> pendingViews = this.pendingViews;
        final HashMap<NameAndIndex, TextBounds> viewStates = this.viewStates;
        final LinearLayout wrapper = (LinearLayout) itemView;
        final TextView treeview_list_item_text = (TextView) wrapper.findViewById(R.id.tvFileName);
        final FileItem fileItem = (FileItem) info.id;
        String itemText;

        // An item at the offset level shows its full path unless it is virtual.
        if (info.level == depthOffset && !fileItem.isVirtualName()) {
            // If depthOffset is set to skip up to current item level, display full path
            itemText = ((FileItem) info.id).path;
        } else {
            itemText = ((FileItem) info.id).getName();
        }

        // The cache key uses the raw level even for virtual items, while the indent width below
        // uses 0 for them.
        int indentLevel = info.level - depthOffset;
        int level = fileItem.isVirtualName() ? 0 : info.level - depthOffset;
        // Level 2 with indentRoot false and indentWidth 24 gives 48 px. A virtual item with
        // indentRoot true gives 24 px.
        int intrinsicWidth = (level + (indentRoot ? 1 : 0)) * this.indentWidth;

        // Bind data to view
        treeview_list_item_text.setText(itemText);

        final ImageView treeview_list_item_icon = (ImageView) wrapper.findViewById(R.id.ivIcon);
        treeview_list_item_icon.setVisibility(View.VISIBLE);
        treeview_list_item_icon.setImageResource(fileItem.isLink() ? R.drawable.ic_slide_list_icon_zip_selector :
                R.drawable.ic_slide_list_icon_dir_selector);
        treeview_list_item_icon.setTag(info.id);

        // Items with the same text at the same level share one cached state.
        final NameAndIndex obj = new NameAndIndex();
        obj.name = itemText;
        obj.index = indentLevel;
        if (viewStates.containsKey(obj)) {
            final TextBounds viewState = viewStates.get(obj);
            if (viewState != null) {
                // This tag is what lets getPositionIndent map the view back to its position.
                treeview_list_item_text.setTag(position);
                viewStateByView.put(treeview_list_item_text, viewState);
            }
        } else {
            // True when this view was last bound to a different position, meaning it was recycled.
            boolean group = (treeview_list_item_text.getTag() != null && treeview_list_item_text.getTag() instanceof Integer && ((Integer) treeview_list_item_text.getTag()).intValue() != position);

            // At most one pre-draw listener is added per view, unless the view has moved to a new
            // position.
            if (!pendingViews.contains(treeview_list_item_text) || group) {
                pendingViews.add(treeview_list_item_text);
                treeview_list_item_text.setTag(position);
                treeview_list_item_text.getViewTreeObserver().addOnPreDrawListener(new ViewPreDrawListener(this, intrinsicWidth, treeview_list_item_text, obj));
            }
        }

        return wrapper;

    }

    /**
     * Lays out the indent and expand/collapse icon of the wrapper and optionally adds the content view.
     *
     * @param rootView wrapper layout
     * @param contentView item view
     * @param info item node info
     * @param givenExpansion whether to add the content view to the frame
     */
    public final void bindTreeItemLayout(LinearLayout rootView, View contentView, TreeNodeInfo info, boolean givenExpansion) {
        final FileItem fileItem = (FileItem) info.id;
        int level = fileItem.isVirtualName() ? 0 : info.level - depthOffset;
        int intrinsicWidth = (level + (indentRoot ? 1 : 0)) * this.indentWidth;
        // Width of the indent column, computed the same way as in bindItemView.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(intrinsicWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        final LinearLayout image_layout = (LinearLayout) rootView.findViewById(R.id.treeview_list_item_image_layout);

        if (fileItem.isVirtualName()) {
            image_layout.setVisibility(View.GONE);
        } else {
            image_layout.setVisibility(View.VISIBLE);
            image_layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            image_layout.setLayoutParams(layoutParams);
            final ImageView collapsed_icon = (ImageView) rootView.findViewById(R.id.treeview_list_item_collapsed);
            // Expand and collapse icons appear only for items with children when indentRoot is
            // set. The default background is mutated so per-view state changes don't alter the
            // shared drawable.
            Drawable isGroup = (info.withChildren && indentRoot) ? (info.expanded ?
                            // group open
                            context.getResources().getDrawable(R.drawable.ic_slide_list_expanded_selector) :
                            // group close
                            context.getResources().getDrawable(R.drawable.ic_slide_list_collapsed_selector)) :
                            // item
                            (selectorBackground != null ? selectorBackground : context.getResources().getDrawable(R.drawable.list_selector_background).mutate());

            collapsed_icon.setImageDrawable(isGroup);
            collapsed_icon.setTag(info.id);
        }

        // Wrapper, icon and frame tags all hold info.id, the same object the item ID is derived
        // from.
        rootView.setTag(info.id);

        final FrameLayout treeview_list_item_frame = (FrameLayout) rootView.findViewById(R.id.treeview_list_item_frame);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Pass true only for a freshly inflated wrapper. A second addView of an attached child
        // throws.
        if (givenExpansion) {
            treeview_list_item_frame.addView(contentView, layoutParams2);
        }

        treeview_list_item_frame.setTag(info.id);
    }

}
