/*
 * Adds each dialog to a fresh bare Activity through the platform FragmentManager and clicks its
 * buttons. The check dialog reports positive, negative and neutral, each with the box state, to
 * its listener. The progress dialog's cancel button removes its fragment.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DialogFragment;
import android.widget.CheckBox;

import com.dorvira.tortedor.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The dialog kit (the check dialog's three buttons and box, the progress dialog's cancel); the
 * from-start tests are in com.dorvira.tortedor.DialogsStartTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsKitTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Commits without the state-loss check, runs the pending add at once and idles the main
     * looper, so posted view setup is done before the caller touches the buttons. The activity is
     * returned so later transactions can be executed on it.
     */
    private Activity show(DialogFragment dialog, String tag) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The check dialog's three buttons report themselves and the box's state. */
    @Test
    public void checkDialogButtonsReportTheirChoiceAndTheBox() {
        CheckDialogListener listener = new CheckDialogListener() {
            @Override public void onCancel() { calls.add("cancel"); }
            @Override public void onPositive(DialogFragment d, boolean z) { calls.add("positive " + z); }
            @Override public void onNegative(DialogFragment d, boolean z) { calls.add("negative " + z); }
            @Override public void onNeutral(DialogFragment d, boolean z) { calls.add("neutral " + z); }
        };
        // The title is Exists and the message a.txt, and the remaining arguments are passed as
        // they stand.
        CheckDialogFragment dialog = CheckDialogFragment.newInstance("Exists", "a.txt", 0, listener, 0, 0, 0,
                true, true, "Rename", true);
        show(dialog, "check_dialog");
        ((CheckBox) dialog.view.findViewById(R.id.dialog_view_checkOption)).setChecked(true);
        // The three clicks land on the same instance, and each reports the box's true state set
        // above.
        dialog.positiveButton.performClick();
        dialog.negativeButton.performClick();
        dialog.neutralButton.performClick();
        assertEquals(List.of("positive true", "negative true", "neutral true"), calls);
    }

    /** The progress dialog's cancel button closes it (its labels: DialogsProgressDialogTest). */
    @Test
    public void progressDialogCancels() {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance("Extract", "a.zip", null);
        Activity activity = show(fragment, "progress_dialog");
        ((ProgressDialog) fragment.getDialog()).negativeButton.performClick();
        // The dismissal transaction runs before the lookup.
        activity.getFragmentManager().executePendingTransactions();
        assertNull(activity.getFragmentManager().findFragmentByTag("progress_dialog"));
    }
}
