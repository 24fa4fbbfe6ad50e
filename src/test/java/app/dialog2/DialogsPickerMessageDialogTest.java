package app.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 1, the picker's message dialog: each button reaches its own callback (they were swapped). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsPickerMessageDialogTest {
    @Test
    public void positiveAndNegativeReachTheirCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        MessageDialogListener listener = new MessageDialogListener() {
            @Override public void onPositive(DialogFragment dialog) { calls.add("positive"); }
            @Override public void onNegative(DialogFragment dialog) { calls.add("negative"); }
            @Override public void onCancelRequested(MessageDialogFragment dialog) { calls.add("cancel"); }
        };
        MessageDialogFragment dialog = MessageDialogFragment.newInstance("Title", "Body", listener, 1, 0, 0);
        activity.getFragmentManager().beginTransaction().add(dialog, "base_dialog").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();

        dialog.positiveButton.performClick();
        dialog.negativeButton.performClick();
        assertEquals(List.of("positive", "negative"), calls);
    }
}
