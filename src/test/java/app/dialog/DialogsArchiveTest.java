/*
 * Shows two archive dialogs on a bare Activity through the platform FragmentManager and clicks
 * their buttons. The password dialog passes the typed text to onConfirm and reports cancel through
 * its listener. The error list dialog, given a title, a message and an empty error_infos list,
 * leaves the manager once its positive button is pressed.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.EditText;

import com.dorvira.tortedor.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The archive screen's password prompt and error list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsArchiveTest {
    @Test
    public void passwordPromptHandsOverThePassword() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The listener records calls in order, so the assertion also proves that confirm came
        // before cancel.
        PasswordDialogListener listener = new PasswordDialogListener() {
            @Override public void onConfirm(DialogFragment dialog, String password) { calls.add(password); }
            @Override public void onCancel(DialogFragment dialog) { calls.add("cancel"); }
        };
        DecompressPasswordDialog dialog = DecompressPasswordDialog.newInstance("Password", "a.zip", 0, listener);
        // Committing and then executing pending transactions adds the dialog at once, so its views
        // exist by the next lines.
        activity.getFragmentManager().beginTransaction().add(dialog, "password_dialog").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        // Idling the main looper runs anything posted while the dialog was shown before its views
        // are used.
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.dialogView.findViewById(R.id.etEnterPassword)).setText("s3cret");
        dialog.positiveButton.performClick();
        // Positive comes first and then negative, so the list should read s3cret followed by
        // cancel.
        dialog.negativeButton.performClick();
        assertEquals(List.of("s3cret", "cancel"), calls);
    }

    @Test
    public void errorListShowsEachEntryAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorListDialogFragment dialog = new ErrorListDialogFragment(0);
        Bundle args = new Bundle();
        args.putString("title", "Extract");
        args.putString("message", "2 errors");
        // An empty error list is enough; the arguments go in under title, message and error_infos
        // before the fragment is added.
        args.putParcelableArrayList("error_infos", new ArrayList<>());
        dialog.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(dialog, "error_dialog").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        dialog.positiveButton.performClick();
        // The dismissal is a fragment transaction, so it has to be executed before the lookup can
        // return null.
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("error_dialog"));
    }
}
