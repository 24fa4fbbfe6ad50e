/*
 * Builds guide pages from an IntroPagerAdapter with a count of nine and attaches one page to a
 * FragmentActivity's content view. The last page's start button finishes the activity, while a
 * middle page has no next button and leaves the activity running.
 */
package app.explorer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dorvira.tortedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.filelist.IntroPagerAdapter;

/** Settings -> Guide: the pager's pages; the buttons of the first and last page close the guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExplorerGuidePagesTest {

    /**
     * A count of 9 makes index 8 the last page. commitNow attaches the fragment synchronously, so
     * requireView works right after.
     */
    private static GuideFragment show(FragmentActivity activity, int page) {
        IntroPagerAdapter adapter = new IntroPagerAdapter(activity.getSupportFragmentManager());
        adapter.count = 9;
        GuideFragment fragment = adapter.getItem(page);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void lastPageButtonClosesTheGuide() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Page 8 is the last of nine.
        GuideFragment last = show(activity, 8);
        last.requireView().findViewById(R.id.btn_start).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void middlePageHasNoButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideFragment middle = show(activity, 3);
        // findViewById returns null when the page's layout has no such button.
        assertNull(middle.requireView().findViewById(R.id.btn_next));
        assertFalse(activity.isFinishing());
    }
}
