package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvira.example.data.FileItem;
import com.dorvira.tortedor.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Waits for the cycle (MainActivity, TorteDorAndroid, AppUtils, FileItem): jobs 1 to 3 of the dialog kit
 * as home.ExplorerFragment opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsKitPendingTest {
    private final List<String> calls = new ArrayList<>();

    private Activity show(DialogFragment dialog, String tag) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Job 1: the check dialog's three buttons report themselves and the box's state. */
    @Test
    public void checkDialogButtonsReportTheirChoiceAndTheBox() {
        CheckDialogListener listener = new CheckDialogListener() {
            @Override public void onCancel() { calls.add("cancel"); }
            @Override public void onPositive(DialogFragment d, boolean z) { calls.add("positive " + z); }
            @Override public void onNegative(DialogFragment d, boolean z) { calls.add("negative " + z); }
            @Override public void onNeutral(DialogFragment d, boolean z) { calls.add("neutral " + z); }
        };
        CheckDialogFragment dialog = CheckDialogFragment.newInstance("Exists", "a.txt", 0, listener, 0, 0, 0,
                true, true, "Rename", true);
        show(dialog, "check_dialog");
        ((CheckBox) dialog.view.findViewById(R.id.dialog_view_checkOption)).setChecked(true);
        dialog.positiveButton.performClick();
        dialog.negativeButton.performClick();
        dialog.neutralButton.performClick();
        assertEquals(List.of("positive true", "negative true", "neutral true"), calls);
    }

    /** Job 1: the progress dialog shows progress and label, and its cancel button closes it. */
    @Test
    public void progressDialogShowsProgressAndCancels() {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance("Extract", "a.zip", null);
        Activity activity = show(fragment, "progress_dialog");
        ProgressDialog dialog = (ProgressDialog) fragment.getDialog();
        dialog.setMax(100);
        dialog.setProgressWithLabel(40, "4 KB/10 KB");
        ShadowLooper.idleMainLooper();
        assertEquals("4 KB/10 KB", dialog.progressNumberView.getText().toString());
        assertEquals(40, dialog.progressBar.getProgress());
        dialog.negativeButton.performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertNull(activity.getFragmentManager().findFragmentByTag("progress_dialog"));
    }

    /** Job 2: the name field drops forbidden characters, trims to 255 bytes and confirms the typed name. */
    @Test
    public void fileNameDialogFiltersAndConfirms() {
        EditDialogListener listener = new EditDialogListener() {
            @Override public void onDialogCancel(DialogFragment d) { calls.add("cancel"); }
            @Override public void onDialogConfirm(DialogFragment d, String name) { calls.add(name); }
        };
        String longName = "가".repeat(100) + ".txt";
        EditFileNameDialog dialog = EditFileNameDialog.newInstance("Rename", "", listener, longName, 2, true);
        show(dialog, "rename_dialog");
        EditText edit = dialog.dialogView.findViewById(R.id.dialog_view_filename);
        assertTrue(edit.getText().toString().getBytes(java.nio.charset.StandardCharsets.UTF_8).length <= 255);
        assertTrue(edit.getText().toString().endsWith(".txt"));
        edit.setText("");
        edit.append("a:b?c");
        assertEquals("abc", edit.getText().toString());
        dialog.positiveButton.performClick();
        dialog.negativeButton.performClick();
        assertEquals(List.of("abc", "cancel"), calls);
    }

    /** Job 3: the property dialog counts the folders, files and bytes under a folder. */
    @Test
    public void propertyDialogCountsAFolder() throws Exception {
        File root = Files.createTempDirectory("prop").toFile();
        File sub = new File(root, "sub");
        sub.mkdir();
        Files.write(new File(root, "a.bin").toPath(), new byte[1000]);
        Files.write(new File(sub, "b.bin").toPath(), new byte[24]);
        PropertyDialog dialog = new PropertyDialog(0);
        Bundle args = new Bundle();
        ArrayList<FileItem> files = new ArrayList<>();
        files.add(new FileItem(root));
        args.putParcelableArrayList("files", files);
        args.putBoolean("write_auth", true);
        dialog.setArguments(args);
        show(dialog, "property_dialog");
        // FileCountTask runs on the AsyncTask executor; its progress reaches the dialog on the main looper.
        long end = System.currentTimeMillis() + 5000;
        while (dialog.sizeTask.getStatus() != android.os.AsyncTask.Status.FINISHED && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        String detail = ((TextView) dialog.contentView.findViewById(R.id.file_detail)).getText().toString();
        assertEquals("1 folder, 2 files", detail);
        assertTrue(((TextView) dialog.contentView.findViewById(R.id.file_size)).getText().toString().contains("1,024"));
    }
}
