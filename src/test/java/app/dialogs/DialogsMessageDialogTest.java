/*
 * Creates a MessageDialogFragment with a title, a body and a shared recording listener for a given
 * type, then adds it to a bare Activity. Type 2 shows both buttons and labels the positive one
 * yes, while type 3 hides the negative one.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

import com.dorvira.tortedor.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message dialog shows its texts and each button reaches its own callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsMessageDialogTest {
    /**
     * JUnit creates a new instance per test, so each test sees only its own calls.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * onCancel receives the MessageDialogFragment itself, while the other two callbacks get a
     * DialogFragment.
     */
    private final SimpleDialogListener listener = new SimpleDialogListener() {
        @Override public void onNegative(DialogFragment dialog) { calls.add("negative"); }
        @Override public void onCancel(MessageDialogFragment dialog) { calls.add("cancel"); }
        @Override public void onPositive(DialogFragment dialog) { calls.add("positive"); }
    };

    /**
     * Adds the dialog and runs the transaction at once, so getDialog and the buttons are ready;
     * the last two arguments are zero.
     */
    private MessageDialogFragment show(int type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialogFragment dialog = MessageDialogFragment.newInstance("Title", "Body", listener, type, 0, 0);
        activity.getFragmentManager().beginTransaction().add(dialog, "base_dialog").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void buttonsReachTheirCallbacks() {
        MessageDialogFragment dialog = show(2);
        assertNotNull(dialog.getDialog());
        assertEquals(View.VISIBLE, dialog.negativeButton.getVisibility());
        // The yes text is read from the string resource through the fragment, so the check follows
        // the current locale.
        assertEquals(dialog.getString(R.string.yes), dialog.positiveButton.getText().toString());
        dialog.positiveButton.performClick();
        dialog.negativeButton.performClick();
        // The order shows that each click reached its own callback and nothing else fired.
        assertEquals(List.of("positive", "negative"), calls);
    }

    @Test
    public void typeThreeShowsOnlyThePositiveButton() {
        MessageDialogFragment dialog = show(3);
        assertEquals(View.GONE, dialog.negativeButton.getVisibility());
        dialog.positiveButton.performClick();
        // Only positive is recorded, because the hidden negative button was never clicked.
        assertEquals(List.of("positive"), calls);
    }
}
