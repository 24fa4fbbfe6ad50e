/*
 * Shows the app's ProgressDialog with a title, a message and a maximum. It then sets progress
 * without and with a label and reads back the number and percent views.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The progress dialog shows its message, then each label or count with the percent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsProgressDialogTest {
    @Test
    public void showsLabelsCountsAndPercent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.title = "Extract";
        dialog.setMessage("a.zip");
        dialog.setMax(200);
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertEquals(200, dialog.progressBar.getMax());
        assertEquals("a.zip", dialog.messageView.getText().toString());

        // Without a label the number view shows progress/max, here 50/200, and the percent is
        // 50*100/200 = 25%.
        dialog.setProgress(50);
        // Idling lets posted view updates land before the texts are read.
        ShadowLooper.idleMainLooper();
        assertEquals("50/200", dialog.progressNumberView.getText().toString());
        assertEquals("25%", dialog.progressPercentView.getText().toString());

        // A label replaces the count, but the percent still comes from the progress: 100 of 200 is
        // 50%.
        dialog.setProgressWithLabel(100, "1 MB/2 MB");
        ShadowLooper.idleMainLooper();
        assertEquals("1 MB/2 MB", dialog.progressNumberView.getText().toString());
        assertEquals("50%", dialog.progressPercentView.getText().toString());
    }
}
