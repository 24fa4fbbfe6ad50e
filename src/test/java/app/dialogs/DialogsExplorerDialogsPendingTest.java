package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.dorvira.example.data.FileOpenItem;
import com.dorvira.tortedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Waits for the cycle (home.ExplorerFragment, FileOpenItem, MultiHolder, StorageUtils): jobs 4 and 7 as the
 * explorer opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.dorvira.tortedor.TorteDorAndroid.class)
public class DialogsExplorerDialogsPendingTest {
    /** Job 4: the duplicate-on-open dialog names the next free copy and its cancel button only closes it. */
    @Test
    public void duplicateDialogOffersTheNextNameAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DuplicateFileDialogFragment dialog = new DuplicateFileDialogFragment(0);
        Bundle args = new Bundle();
        args.putString("duplicatedPath", "/sdcard/x/photo.jpg");
        args.putParcelable("fileOpenItem", new FileOpenItem.FileInArchive("photo.jpg",
                models.OpenMode.values()[0], "/sdcard/x.zip"));
        dialog.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(dialog, "file_duplicate_to_open_dialog").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        android.widget.Button newName = dialog.getDialog().findViewById(R.id.btnNeutral);
        assertEquals(activity.getString(R.string.dialog_duplicate_new_name, 1), newName.getText().toString());
        dialog.getDialog().findViewById(R.id.btnNegative).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertNull(activity.getFragmentManager().findFragmentByTag("file_duplicate_to_open_dialog"));
    }

    /** Job 7: the overlay button of the permission dialog opens the system setting for this app. */
    @Test
    public void permissionDialogOpensTheOverlaySetting() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("/sdcard");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.explorer.home.ExplorerFragment explorer = new app.explorer.home.BaseExplorerFragment();
        activity.getFragmentManager().beginTransaction().add(explorer, "explorer").commitNow();
        PermissionDialog dialog = new PermissionDialog(0);
        dialog.titleResId = R.string.permission_system_overlay_title;
        dialog.messageResId = R.string.permission_system_overlay_message;
        dialog.listener = explorer;
        dialog.show(activity.getFragmentManager(), "overlayPermissionDescription");
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        dialog.dialog.findViewById(R.id.btnPositive).performClick();
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getData().toString());
    }
}
