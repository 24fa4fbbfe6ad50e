package popupmenu;

import java.util.ArrayList;

public final class MenuItem2 {

    public final int id;

    public int pressedIconRes;

    public int parentId;

    public int iconRes;

    public final ArrayList<MenuItem2> subItems;

    public String name;

    public boolean enabled;
    /**
     * The third argument is stored in pressedIconRes.
     */
    public MenuItem2(int id, int iconRes, int pressedIconRes, final String name) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.pressedIconRes = pressedIconRes;
        this.subItems = new ArrayList<>();
        this.enabled = true;
        this.parentId = 0;
    }


    /**
     * Children get pressedIconRes 0 and this item's id as parentId; top-level items keep parentId 0.
     */
    public final void addSubItem(int id, int iconRes, final String title) {

        final MenuItem2 item = new MenuItem2(id, iconRes, 0, title);
        item.parentId = this.id;
        this.subItems.add(item);
    }


    @Override
    public final int hashCode() {
        final int id = this.id;
        return id;
    }

    /**
     * Equality uses only id, matching hashCode, so items sharing an id count as equal whatever
     * their labels.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof MenuItem2) {
            int otherId = ((MenuItem2) obj).id;
            if (this.id == otherId) {
                result = true;
            }
        }
        return result;
    }
}
