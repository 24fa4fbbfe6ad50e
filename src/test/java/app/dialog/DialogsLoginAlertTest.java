/*
 * Builds CustomAlertBuilder dialogs on a bare Activity and checks which views are hidden and which
 * callbacks run. The constructor takes a title and a cancel label, and a blank value hides the
 * matching view. The OK button stays hidden unless setTextOk gives it text.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The login module's alert runs its OK action, then its finish action, and hides empty parts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsLoginAlertTest {
    @Test
    public void okRunsTheActionThenFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The empty cancel label hides the cancel button.
        CustomAlertBuilder builder = new CustomAlertBuilder(activity, "Done", "");
        builder.setTextOk("Log in");
        // Kotlin function types need an explicit Unit return from Java lambdas.
        builder.setOnClickOk(dialog -> { calls.add("ok"); return kotlin.Unit.INSTANCE; });
        builder.setOnFinished(() -> { calls.add("finished"); return kotlin.Unit.INSTANCE; });
        AlertDialog dialog = builder.create();
        dialog.show();

        assertEquals("Done", builder.titleTv.getText().toString());
        assertEquals(View.GONE, builder.cancelBtn.getVisibility());
        // OK runs the ok action and then the finish action, and idling lets any posted part of
        // that finish before the checks.
        builder.okBtn.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("ok", "finished"), calls);
    }

    @Test
    public void cancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // A title of a single space counts as blank and hides the title view.
        CustomAlertBuilder builder = new CustomAlertBuilder(activity, " ", "Close");
        builder.setOnClickOk(dialog -> { calls.add("ok"); return kotlin.Unit.INSTANCE; });
        AlertDialog dialog = builder.create();
        dialog.show();

        assertEquals(View.GONE, builder.titleTv.getVisibility());
        // setTextOk was never called here, so the OK button stays hidden even though an OK action
        // is set.
        assertEquals(View.GONE, builder.okBtn.getVisibility());
        assertTrue(dialog.isShowing());
        builder.cancelBtn.performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without running the OK action, and no finish action was set
        // here.
        assertTrue(calls.isEmpty());
    }
}
