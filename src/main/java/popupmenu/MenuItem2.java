package popupmenu;

import java.util.ArrayList;

public final class MenuItem2 {

    public final int itemId;

    public int depth;

    public int parentId;

    public int position;

    public final ArrayList children;

    public String label;

    public boolean visible;
    /**
     * The third argument is stored in depth.
     */
    public MenuItem2(int itemId, int position, int actionType, final String label) {
        this.itemId = itemId;
        this.label = label;
        this.position = position;
        this.depth = actionType;
        this.children = new ArrayList();
        this.visible = true;
        this.parentId = 0;
    }


    /**
     * Children get depth 0 and this item's id as parentId; top-level items keep parentId 0.
     */
    public final void addChild(int itemId, int position, final String title) {

        final MenuItem2 item = new MenuItem2(itemId, position, 0, title);
        item.parentId = this.itemId;
        this.children.add(item);
    }


    @Override
    public final int hashCode() {
        final int id = this.itemId;
        return id;
    }

    /**
     * Equality uses only itemId, matching hashCode, so items sharing an id count as equal whatever
     * their labels.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof MenuItem2) {
            int otherId = ((MenuItem2) obj).itemId;
            if (this.itemId == otherId) {
                result = true;
            }
        }
        return result;
    }
}
