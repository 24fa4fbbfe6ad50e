/*
 * Fills slots with one null entry per page of the activity at construction, so slots.set(i, ...)
 * works for any page index from 0 to the count minus one.
 */
package app.viewer;

import com.dorvira.example.image.ImageViewerActivity;
import com.dorvira.example.view.BaseHolder;

import java.util.ArrayList;

public final class PageSlots extends BaseHolder {

    public final ImageViewerActivity viewer;
    public final ArrayList slots;

    public PageSlots(ImageViewerActivity activity) {
        super();
        this.viewer = activity;
        int initialCapacity = activity.getPageCount();
        this.slots = new ArrayList(initialCapacity);

        int index = 0;
        while(index < activity.getPageCount()) {
            this.slots.add((Object)null);
            ++index;
        }
    }

}
