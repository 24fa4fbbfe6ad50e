/*
 * Adds a DuplicateFileDialogFragment for photo.jpg, an entry in /sdcard/x.zip whose target path is
 * /sdcard/x/photo.jpg. It checks that the new-name button offers copy number 1 through
 * dialog_duplicate_new_name, and that the negative button removes the fragment.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import com.dorvira.example.data.FileOpenItem;
import com.dorvira.tortedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The duplicate dialog's cancel branch (the from-start test, com.dorvira.tortedor.DialogsStartTest, takes the new-name button).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.dorvira.tortedor.TorteDorAndroid.class)
public class DialogsExplorerDialogsTest {
    /** The duplicate-on-open dialog names the next free copy and its cancel button only closes it. */
    @Test
    public void duplicateDialogOffersTheNextNameAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DuplicateFileDialogFragment dialog = new DuplicateFileDialogFragment(0);
        Bundle args = new Bundle();
        args.putString("duplicatedPath", "/sdcard/x/photo.jpg");
        // The item is a FileInArchive built from the entry name, the first OpenMode value and the
        // archive path.
        args.putParcelable("fileOpenItem", new FileOpenItem.FileInArchive("photo.jpg",
                models.OpenMode.values()[0], "/sdcard/x.zip"));
        dialog.setArguments(args);
        // The tag has to match the lookup at the end, and the add goes through the platform
        // FragmentManager.
        activity.getFragmentManager().beginTransaction().add(dialog, "file_duplicate_to_open_dialog").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        // Idling lets the dialog build its views so the buttons can be found.
        ShadowLooper.idleMainLooper();
        android.widget.Button newName = dialog.getDialog().findViewById(R.id.btnNeutral);
        // The expected label is that format string filled with 1.
        assertEquals(activity.getString(R.string.dialog_duplicate_new_name, 1), newName.getText().toString());
        dialog.getDialog().findViewById(R.id.btnNegative).performClick();
        // The dismissal is a pending transaction, and executing it lets the lookup see the
        // removal.
        activity.getFragmentManager().executePendingTransactions();
        assertNull(activity.getFragmentManager().findFragmentByTag("file_duplicate_to_open_dialog"));
    }
}
