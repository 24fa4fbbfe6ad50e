/*
 * Read-only snapshot of a tree node's id, level, child presence, visibility and expansion,
 * produced by InMemoryTree.getNodeInfo and printed in its debug dump.
 */
package app.tree;

public final class TreeNodeInfo {
    // selects the toString format
    public final int kind;
    public final Object id;
    public final int level;
    public final boolean withChildren;
    public final boolean visible;
    public final boolean expanded;

    /**
     * Sets kind 1, so toString gives Object's default text instead of the field list; the other
     * fields get fixed values.
     */
    public TreeNodeInfo() {
        this.kind = 1;
        this.withChildren = true;
        this.visible = true;
        this.expanded = true;
        this.level = 4;
        this.id = null;
    }

    /**
     * Sets kind 0, the field-listing format used in the tree's debug output; expanded is whatever
     * the caller computed.
     */
    public TreeNodeInfo(Object id, int level, boolean withChildren, boolean visible, boolean expanded) {
        this.kind = 0;
        this.id = id;
        this.level = level;
        this.withChildren = withChildren;
        this.visible = visible;
        this.expanded = expanded;
    }

    @Override
    public String toString() {
        switch(this.kind) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                builder.append("TreeNodeInfo [id=");
                builder.append(this.id);
                builder.append(", level=");
                builder.append(this.level);
                builder.append(", withChildren=");
                builder.append(this.withChildren);
                builder.append(", visible=");
                builder.append(this.visible);
                builder.append(", expanded=");
                builder.append(this.expanded);
                builder.append("]");
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
