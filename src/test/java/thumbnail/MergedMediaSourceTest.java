package thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The media chooser's merged list: items of several sources in date order, read in any order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MergedMediaSourceTest {
    static MediaSource single(final long date) {
        SingleMediaSource source = new SingleMediaSource();
        source.item = new MediaItem() {
            public long getDateTaken() { return date; }
            public Bitmap loadBitmap() { return null; }
        };
        return source;
    }

    static MediaSource[] sources() {
        return new MediaSource[]{single(10), single(30), single(20), single(30)};
    }

    @Test
    public void mergesNewestFirstAndReplaysEarlierIndexes() {
        MergedMediaSource merged = new MergedMediaSource(sources(), 0);
        assertEquals(4, merged.getCount());
        // reading index 3 first merges everything before it; the earlier ones are then replayed
        assertEquals(10, merged.getItem(3).getDateTaken());
        assertEquals(30, merged.getItem(0).getDateTaken());
        // equal dates keep the sources' order
        assertEquals(30, merged.getItem(1).getDateTaken());
        assertEquals(20, merged.getItem(2).getDateTaken());
        assertNull(merged.getItem(-1));
    }

    @Test
    public void sortOrderOneTakesTheOldestFirst() {
        MergedMediaSource merged = new MergedMediaSource(sources(), 1);
        assertEquals(10, merged.getItem(0).getDateTaken());
        assertEquals(20, merged.getItem(1).getDateTaken());
        assertEquals(30, merged.getItem(3).getDateTaken());
    }
}
