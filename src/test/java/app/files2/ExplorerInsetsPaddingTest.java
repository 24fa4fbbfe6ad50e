/*
 * Attaches InsetsPaddingListener to a padded root view and dispatches system bar insets of 24 at
 * the top and 48 at the bottom. The view's padding should become exactly those insets, and the
 * insets should come back consumed.
 */
package app.files2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screens' edge-to-edge listener turns the system bar insets into the view's padding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExplorerInsetsPaddingTest {

    @Test
    public void systemBarsBecomePaddingAndStopThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The starting padding of 50 on every side shows that the listener replaces the padding
        // rather than adding to it: left ends at 0 and top at 24, not 74.
        root.setPadding(50, 50, 50, 50);
        activity.setContentView(root);
        // The listener is built with true, and the returned insets are checked as consumed below.
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(true));

        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48))
                .build();
        // dispatchApplyWindowInsets returns whatever insets are left after the listener has run.
        WindowInsetsCompat left = ViewCompat.dispatchApplyWindowInsets(root, insets);

        assertEquals(0, root.getPaddingLeft());
        assertEquals(24, root.getPaddingTop());
        assertEquals(48, root.getPaddingBottom());
        assertEquals(true, left.isConsumed());
    }
}
