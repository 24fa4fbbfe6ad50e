/*
 * Fills a PickerAdapter by hand with four copies of one photo item in detail mode. It inflates one
 * row to check the media title, then toggles checked positions to see how the selected list
 * changes.
 */
package app.filelist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvira.tortedor.MediaChooserActivity;
import com.dorvira.tortedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import models.ThumbnailSize;
import thumbnail.RotatedMediaItem;

/** Media chooser: the picker's rows and its checked positions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExplorerMediaPickerTest {

    @Test
    public void detailRowShowsTheMediaTitleAndUncheckRemovesThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The detail row should show the title holiday rather than the file name a.jpg.
        RotatedMediaItem photo = new RotatedMediaItem(activity.getContentResolver(), 7L, Uri.parse("content://media/7"),
                "/sdcard/DCIM/a.jpg", 0L, "holiday", 2048L);
        PickerAdapter adapter = new PickerAdapter();
        adapter.inflater = LayoutInflater.from(activity);
        adapter.selected = new ArrayList<>();
        adapter.viewMode = ThumbnailSize.DETAIL;
        // nCopies gives four entries that share one Item, which is enough for position 3 to exist.
        adapter.items = new ArrayList<>(Collections.nCopies(4, new MediaChooserActivity.Item(1, photo, "b1")));

        // A null convertView makes getView inflate a new row, with the FrameLayout as its parent.
        View row = adapter.getView(3, null, new FrameLayout(activity));
        assertEquals("holiday", ((TextView) row.findViewById(R.id.tvListFileName)).getText().toString());

        CheckBox box = new CheckBox(activity);
        // One checkbox is reused for every call, and the position decides what changes: 3 and 1
        // are added, then 3 is removed, leaving [1].
        adapter.setItemChecked(3, box, true);
        adapter.setItemChecked(1, box, true);
        adapter.setItemChecked(3, box, false);
        assertEquals(Collections.singletonList(1), adapter.selected);
    }
}
