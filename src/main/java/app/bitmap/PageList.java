/*
 * Holds one slot for each viewer page, all null at first.
 */
package app.bitmap;

import com.dorvira.example.image.ImageViewerActivity;
import com.dorvira.example.view.SliderBase;

import java.util.ArrayList;

public final class PageList extends SliderBase {

    public final ImageViewerActivity activity;

    public final ArrayList pages;

    public PageList(ImageViewerActivity imageViewerActivity) {
        activity = imageViewerActivity;

        pages = new ArrayList(activity.getPageCount());

        // The body counts up and the update clause adds a null, so the list gets exactly
        // getPageCount() nulls, and none when there are no pages.
        for (int i = 0; i < (activity).getPageCount(); pages.add(null)) {
            i++;
        }
    }
}
