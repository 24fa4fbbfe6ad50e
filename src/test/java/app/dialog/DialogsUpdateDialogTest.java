/*
 * Shows an AppCompat alert whose show listener is a ShowButtonListener carrying a counting action
 * and a kind. Clicking the positive button then shows that kind 0 runs the action once and
 * dismisses the dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.dorvira.tortedor.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The recommended update's "update" runs the action and closes (the forced one stays open: DialogsStartTest.updateDialogsOfTheStart). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsUpdateDialogTest {
    /**
     * The AppTheme wrapper gives the AppCompat dialog its theme. The positive button gets no
     * listener, so the run and the close counted below come from ShowButtonListener. The dialog is
     * not cancelable, so only the button can close it.
     */
    private AlertDialog showUpdateDialog(int kind, AtomicInteger runs) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AppTheme))
                .setTitle("Update")
                .setPositiveButton("Update", null)
                .setCancelable(false)
                .create();
        dialog.setOnShowListener(new ShowButtonListener(dialog, () -> {
            runs.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        }, kind));
        dialog.show();
        // Idling runs the show listener's setup before the button is used.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void recommendedUpdateRunsAndCloses() {
        AtomicInteger runs = new AtomicInteger();
        // Kind 0 is the recommended update.
        AlertDialog dialog = showUpdateDialog(0, runs);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, runs.get());
        assertFalse(dialog.isShowing());
    }
}
