/*
 * Robolectric tests that start the app through the StartTest helpers, reach each dialog the way a
 * user would (taps, long presses, menu items, callbacks), press its buttons and check the outcome
 * on the emulated external storage, in toasts or in started intents. Each test works in its own
 * "dlg-…" folder under storage(), so files from one test do not collide with another. Dialogs are
 * found by fragment tag through dialog(), which polls with waitFor because most work runs off the
 * main thread. Calls to idle() are placed where a posted callback or fragment transaction must
 * finish before the next assertion can see it.
 */
package com.dorvira.tortedor;

import static com.dorvira.tortedor.StartTest.list;
import static com.dorvira.tortedor.StartTest.menu;
import static com.dorvira.tortedor.StartTest.row;
import static com.dorvira.tortedor.StartTest.startIn;
import static com.dorvira.tortedor.StartTest.tap;
import static com.dorvira.tortedor.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import app.archive.ui.ArchiveExplorerFragment;
import app.archive.ui.SlideMenuFragment;
import app.dialog.EditFavoriteDialogFragment;
import app.dialog.ListDialogFragment;
import app.dialogs.CheckDialogFragment;
import app.dialogs.EditFileNameDialog;
import app.dialogs.ProgressDialog;
import app.dialogs.ProgressDialogFragment;
import app.dialogs.PropertyDialog;

import com.dorvira.tortedor.data.FavoriteInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** From the launcher start: each dialog opens from the screen that calls it and its buttons reach the app's callback. */
@RunWith(RobolectricTestRunner.class)
public class DialogsStartTest {
    /**
     * Root of Robolectric's emulated external storage; every folder the tests create sits below
     * it.
     */
    private static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Runs all tasks queued on the main looper, such as posted callbacks and pending fragment
     * transactions, so the following assertions see their effects.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast holds because the explorer fragments in these tests come from the app's start,
     * which hosts them in MainActivity.
     */
    private static MainActivity main(ArchiveExplorerFragment explorer) {
        return (MainActivity) explorer.getActivity();
    }

    /**
     * Returns Object so each caller casts to the dialog class it expects; waitFor's result is not
     * checked here, so a dialog that never shows comes back null and fails at the caller's first
     * use.
     */
    private static Object dialog(ArchiveExplorerFragment explorer, String tag) throws Exception {
        waitFor(() -> explorer.getFragmentManager().findFragmentByTag(tag) != null);
        return explorer.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * A paste onto a taken name asks with the check dialog, which outlives a recreation; its new-name button keeps both
     * files under the first free number. Under it the copy's progress dialog runs in percent with the sizes done/total; its
     * cancel stops the copy that the prompt holds.
     */
    @Test
    public void pasteCollisionAsksAndKeepsBoth() throws Exception {
        // Keeps the ActivityController rather than just the fragment, so the test can recreate the
        // activity later.
        ActivityController<MainActivity> screen = StartTest.startScreenIn("dlg-src", "a.txt");
        ArchiveExplorerFragment explorer = screen.get().explorerFragment;
        File src = new File(storage(), "dlg-src"), dst = new File(storage(), "dlg-dst");
        dst.mkdirs();
        // dst already holds a.txt and "a (1).txt", so the first free number for the pasted copy is
        // 2.
        Files.write(new File(dst, "a.txt").toPath(), new byte[] {2});
        Files.write(new File(dst, "a (1).txt").toPath(), new byte[] {3});
        tap(explorer, "dlg-src");
        explorer.onItemLongClick(list(explorer), null, row(explorer, "a.txt"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_copy);
        explorer.navigateToPath(dst.getPath(), null);
        assertTrue(row(explorer, "a.txt") >= 0);
        menu(explorer.pasteMenu, R.id.menu_paste, 0);
        // The neutral button's label carries the number the copy will take: 1 is taken, so (2).
        assertEquals("New name (2)", ((CheckDialogFragment) dialog(explorer, "check_dialog")).neutralButton.getText().toString());
        ProgressDialog progress = (ProgressDialog) ((ProgressDialogFragment) dialog(explorer, "progress_dialog")).getDialog();
        // A maximum of 100 means the bar runs in percent; the byte counter already shows the total
        // while nothing is copied, because the copy waits on the prompt.
        assertEquals(100, progress.getMax());
        assertEquals("0 bytes/5 bytes", progress.progressNumberView.getText().toString());
        // Recreation destroys the activity; the check dialog is looked up again from the new
        // activity's fragment manager, which proves it was restored rather than reusing the old
        // reference.
        screen.recreate();
        idle();
        CheckDialogFragment check = (CheckDialogFragment) screen.get().getFragmentManager().findFragmentByTag("check_dialog");
        check.neutralButton.performClick();
        // Three files: the two existing ones are kept and the copy lands as "a (2).txt".
        assertTrue(waitFor(() -> new File(dst, "a (2).txt").exists() && dst.list().length == 3));

        // dst's a.txt back onto src's: the progress dialog's cancel ends the copy, so the prompt's answer writes nothing
        ArchiveExplorerFragment again = screen.get().explorerFragment;
        // After recreation the old explorer is detached, so this half works on the new activity's
        // fragment.
        again.navigateToPath(dst.getPath(), null);
        // Navigation finishes asynchronously; the long press below needs the dst listing in place.
        assertTrue(waitFor(() -> dst.getPath().equals(again.fileManager.getCurrentPath())));
        again.onItemLongClick(list(again), null, row(again, "a.txt"), 0);
        menu(again.selectedMenu, R.id.menu_file, R.id.menu_copy);
        again.navigateToPath(src.getPath(), null);
        assertTrue(waitFor(() -> src.getPath().equals(again.fileManager.getCurrentPath())));
        menu(again.pasteMenu, R.id.menu_paste, 0);
        // The check dialog is captured before the cancel so its button can still be pressed after
        // the copy has stopped.
        check = (CheckDialogFragment) dialog(again, "check_dialog");
        ((ProgressDialog) ((ProgressDialogFragment) dialog(again, "progress_dialog")).getDialog()).negativeButton.performClick();
        assertTrue(waitFor(() -> again.getString(R.string.toast_cancel_copy).equals(ShadowToast.getTextOfLatestToast())));
        // Answering after the cancel must not restart the copy, so src still lists only its own
        // a.txt.
        check.neutralButton.performClick();
        idle();
        assertEquals(java.util.List.of("a.txt"), java.util.Arrays.asList(src.list()));
    }

    /**
     * From the image viewer: saving a picture of an archive onto a taken name asks with the check dialog; its new-name button
     * keeps both files. Saved again, the progress dialog's cancel stops the save that the prompt holds: the answer writes nothing.
     */
    @Test
    public void viewerSaveCollisionKeepsBoth() throws Exception {
        // The viewer saves pictures of p.zip into the folder p beside it, as the later checks on
        // `saved` show.
        File dir = new File(storage(), "dlg-view"), saved = new File(dir, "p");
        saved.mkdirs();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new File(dir, "p.zip")))) {
            out.putNextEntry(new java.util.zip.ZipEntry("b.png"));
            // An 8×8 PNG written with ImageIO gives the viewer a decodable image as the archive
            // entry.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // A one-byte b.png makes the save collide; its length is checked later to prove it was not
        // overwritten.
        Files.write(new File(saved, "b.png").toPath(), new byte[] {1});
        ArchiveExplorerFragment explorer = startIn("dlg-view");
        tap(explorer, "dlg-view");
        tap(explorer, "p.zip");
        tap(explorer, "b.png");
        Intent open = shadowOf(explorer.getActivity()).getNextStartedActivity();
        while (open.getComponent() == null) open = shadowOf(explorer.getActivity()).getNextStartedActivity();
        // Robolectric records the intent without starting anything, so the viewer is built from it
        // by hand.
        TortedorImageViewerActivity viewer = Robolectric.buildActivity(TortedorImageViewerActivity.class, open).setup().get();
        // Saving needs the current page's bitmap, which is decoded asynchronously.
        waitFor(() -> viewer.bitmaps.get(viewer.currentPage) != null);
        viewer.findViewById(R.id.imageviwer_save).performClick();
        waitFor(() -> viewer.getFragmentManager().findFragmentByTag("check_dialog") != null);
        CheckDialogFragment first = (CheckDialogFragment) viewer.getFragmentManager().findFragmentByTag("check_dialog");
        first.neutralButton.performClick();
        // b.png is taken, so the new-name answer writes "b (1).png".
        assertTrue(waitFor(() -> new File(saved, "b (1).png").exists()));
        assertEquals(1, new File(saved, "b.png").length());

        viewer.findViewById(R.id.imageviwer_save).performClick();
        // The old `first` fragment may still be found under the same tag, so the wait requires a
        // different instance to be sure the second prompt is showing.
        assertTrue(waitFor(() -> viewer.getFragmentManager().findFragmentByTag("check_dialog") instanceof CheckDialogFragment
                && viewer.getFragmentManager().findFragmentByTag("check_dialog") != first));
        CheckDialogFragment check = (CheckDialogFragment) viewer.getFragmentManager().findFragmentByTag("check_dialog");
        ((ProgressDialog) ((ProgressDialogFragment) viewer.getFragmentManager().findFragmentByTag("progress_dialog")).getDialog()).negativeButton.performClick();
        check.neutralButton.performClick();
        // The cancel toast is the template filled with the extract label, matching how the viewer
        // builds its message.
        String cancelled = String.format(viewer.getString(R.string.toast_cancel_templete), viewer.getString(R.string.explorer_extract));
        assertTrue(waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast())));
        idle();
        // Only the two earlier files remain: the answer given after the cancel wrote nothing.
        assertEquals(java.util.List.of("b (1).png", "b.png"), java.util.Arrays.stream(saved.list()).sorted().toList());
    }

    /** The new-folder name drops forbidden characters and keeps to 255 bytes. */
    @Test
    public void newFolderNameIsFilteredAndLimited() throws Exception {
        ArchiveExplorerFragment explorer = startIn("dlg-name");
        menu(explorer.defaultMenu, R.id.menu_newfolder, 0);
        EditFileNameDialog dialog = (EditFileNameDialog) dialog(explorer, "newfolder_dialog");
        EditText edit = dialog.dialogView.findViewById(R.id.dialog_view_filename);
        // Clearing first makes the text arrive through append, so it passes the field's input
        // filters the way typing does.
        edit.setText("");
        // ':' and '?' are dropped, leaving "newfolder".
        edit.append("new:fol?der");
        assertEquals("newfolder", edit.getText().toString());
        // "가" takes 3 bytes in UTF-8; "newfolder" is 9 bytes, so 82 of them reach 9 + 246 = 255
        // bytes and an 83rd would make 258.
        edit.append("가".repeat(100));
        assertTrue(edit.getText().toString().getBytes(StandardCharsets.UTF_8).length <= 255);
        assertEquals("newfolder" + "가".repeat(82), edit.getText().toString());
        edit.setText("");
        // Here "b" is 1 byte and ':' is dropped; 84 copies of "가" make 253 bytes, while 85 would
        // make 256.
        edit.append("b:" + "가".repeat(100)); // a pasted long name with a forbidden character
        assertTrue(edit.getText().toString().matches("b가+") && edit.getText().toString().getBytes(StandardCharsets.UTF_8).length <= 255);
        dialog.positiveButton.performClick();
        // The dialog was opened in the storage root, so the folder is created there under the
        // filtered name.
        assertTrue(waitFor(() -> new File(storage(), edit.getText().toString()).isDirectory()));
    }

    /** The selection menu's property item counts the chosen folder with FileCountTask. */
    @Test
    public void propertyCountsTheSelectedFolder() throws Exception {
        new File(storage(), "dlg-props/sub").mkdirs();
        // A 1000-byte file inside sub; with the file that startIn writes, the folder holds 1
        // subfolder and 2 files.
        Files.write(new File(storage(), "dlg-props/sub/b.bin").toPath(), new byte[1000]);
        ArchiveExplorerFragment explorer = startIn("dlg-props", "a.bin");
        // The long press is on the dlg-props row itself, so the property dialog counts the whole
        // folder.
        explorer.onItemLongClick(list(explorer), null, row(explorer, "dlg-props"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_property);
        PropertyDialog dialog = (PropertyDialog) dialog(explorer, "property_dialog");
        // The count runs on an AsyncTask; after it finishes, idle() lets its result reach the
        // views.
        waitFor(() -> dialog.sizeTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        idle();
        assertEquals("1 folder, 2 files", dialog.detailView.getText().toString());
        // 1,005 is b.bin's 1000 bytes plus the file that startIn wrote.
        assertTrue(dialog.sizeView.getText().toString().contains("1,005"));
    }

    /** The star adds the folder; its long-press list opens the edit dialog, whose OK renames the favorite (a missing folder or a taken name is refused with a message). */
    @Test
    public void favoriteIsRenamedFromItsLongPressList() throws Exception {
        // The Download folder must exist for the default "Download" favorite, used below as the
        // taken name.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs(); // a default favorite "Download"
        ArchiveExplorerFragment explorer = startIn("dlg-fav");
        MainActivity main = main(explorer);
        SlideMenuFragment left = main.leftFragment;
        // The star adds the current folder, the storage root, as a favorite.
        main.findViewById(R.id.actionBarStar).performClick();
        idle();
        int row = 0;
        // Finds the adapter row whose path is the storage root, the favorite just added.
        while (!storage().getPath().equals(((FavoriteInfo) left.favoriteAdapter.getItem(row)).path)) {
            row++;
        }
        // The listener is called directly with that row so the long-press list opens for this
        // favorite.
        left.favoriteList.getOnItemLongClickListener().onItemLongClick(left.favoriteList, null, row, row);
        ListDialogFragment choices = (ListDialogFragment) dialog(explorer, "list_dialog");
        // The first item of the long-press list opens the edit dialog.
        choices.listView.performItemClick(null, 0, 0);
        EditFavoriteDialogFragment edit = (EditFavoriteDialogFragment) dialog(explorer, "edit_favorite");
        idle();
        // the folder picker: a folder made there comes back (expired paths) through the menu to the explorer, which stays where it is
        edit.rootView.findViewById(R.id.set_path).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        File made = new File(storage(), "dlg-fav/made");
        made.mkdirs();
        Files.write(new File(made, "in-made.txt").toPath(), new byte[] {1});
        // The picker's result selects the storage root and reports the new folder as expired.
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra("selectedpath", storage().getPath()).putExtra("expiredpaths", new String[] {made.getPath()}));
        // The explorer keeps its current folder after the result arrives.
        assertEquals(storage().getPath(), explorer.currentPath);
        tap(explorer, "dlg-fav");
        // The folder made while picking appears in the listing, so the expired path led to a
        // refresh.
        assertTrue(row(explorer, "made") >= 0);
        // Lets delayed main-looper tasks from the refresh run before the edit dialog is used
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Each row holds a name, a folder under storage and the expected message: a missing
        // folder, then the storage root itself under the name the default Download favorite
        // already holds.
        String[][] refused = {{"Home", "dlg-gone", main.getString(R.string.error_folder_not_exist)},
                {"Download", "", main.getString(R.string.dialog_error_rename_exist_name)}};
        for (String[] input : refused) {
            edit.nameEdit.setText(input[0]);
            edit.pathEdit.setText(new File(storage(), input[1]).getPath());
            edit.positiveButton.performClick();
            idle();
            app.dialogs.MessageDialogFragment message = (app.dialogs.MessageDialogFragment) main.getFragmentManager().findFragmentByTag("base_dialog");
            assertEquals(input[2], message == null ? null : message.message);
            // A refused edit leaves the edit dialog open so the user can correct it.
            assertEquals(edit, main.getFragmentManager().findFragmentByTag("edit_favorite"));
            message.getDialog().findViewById(R.id.btnPositive).performClick(); // its OK closes it
            idle();
            assertNull(main.getFragmentManager().findFragmentByTag("base_dialog"));
        }
        // Neither refusal changed the favorite's path.
        assertEquals(storage().getPath(), ((FavoriteInfo) left.favoriteAdapter.getItem(row)).path);
        // The path left by the last loop pass is the storage root, so only the name changes here.
        edit.nameEdit.setText("Home");
        edit.positiveButton.performClick();
        idle();
        assertEquals("Home", ((FavoriteInfo) left.favoriteAdapter.getItem(row)).displayName);
        assertNull(main.getFragmentManager().findFragmentByTag("edit_favorite"));
    }

    /** A refused storage permission shows the settings dialog, whose button opens this app's settings page; the folder-access request leads to the overlay setting. */
    @Test
    public void refusedStoragePermissionLeadsToTheSettings() throws Exception {
        ArchiveExplorerFragment explorer = startIn("dlg-perm");
        MainActivity main = main(explorer);
        // Earlier started intents are cleared so the next one is the intent the dialog's button
        // starts.
        shadowOf(main).clearNextStartedActivities();
        // Request code 1 with both results -1, Android's PERMISSION_DENIED.
        main.onRequestPermissionsResult(1, new String[] {"r", "w"}, new int[] {-1, -1});
        idle();
        explorer.errorDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package URI.
        assertEquals("package:" + main.getPackageName(), settings.getData().toString());

        // The folder-access request that a restricted folder (Android/data) makes: its allow button opens the overlay setting.
        explorer.showRequestPermissionDialog();
        app.dialogs.PermissionDialog access = (app.dialogs.PermissionDialog) dialog(explorer, "request_permission_dialog");
        access.dialog.findViewById(R.id.btnPositive).performClick();
        Intent overlay = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
    }

    /** The start's update step; the forced dialog's button opens the store and stays, "later" goes on to the main screen. */
    @Test
    public void updateDialogsOfTheStart() throws Exception {
        StartTest.prepareDevice();
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        // the start's own version check (a coroutine on IO) goes on to the consent form; it must show before the dialogs below
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        shadowOf(start).clearNextStartedActivities();
        // Delivers a forced-update result to the start activity through DispatchFunction.
        new app.ads.rewards.DispatchFunction(start, 14).invoke(new app.update.UpdateAvailable(app.update.UpdateType.FORCE_UPDATE));
        idle();
        androidx.appcompat.app.AlertDialog force = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        force.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(shadowOf(start).getNextStartedActivity().getData().toString().startsWith("market://details?id="));
        // The forced dialog stays open after sending the user to the store.
        assertTrue(force.isShowing());
        // Dismissed so the recommended-update dialog becomes the latest one.
        force.dismiss();

        new app.ads.rewards.DispatchFunction(start, 14).invoke(new app.update.UpdateAvailable(app.update.UpdateType.RECOMMEND_UPDATE));
        idle();
        androidx.appcompat.app.AlertDialog recommend = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        recommend.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Each poll answers the consent form again; peek leaves the intent in place until
        // MainActivity's start shows up.
        assertTrue(waitFor(() -> {
            StartTest.answerConsentForm();
            Intent next = shadowOf(start).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    /** An expired login on the main screen (MainActivity's login-state callback) shows the logged-out notice. */
    @Test
    public void expiredLoginShowsTheNotice() throws Exception {
        MainActivity main = main(startIn("dlg-out"));
        // Delivers an expired-token login state to MainActivity.
        new app.ads.rewards.DispatchFunction(main, 13).invoke(com.dorvira.altoolslogin.domain.entity.LoginStateResult.TokenExpired.INSTANCE);
        idle();
        androidx.fragment.app.DialogFragment notice = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("LoggedOutNoticeDialogFragment");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) notice.getDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The notice's OK button closes it.
        assertTrue(!dialog.isShowing());
    }

    /** The settings screen from the main menu; the gallery background opens the picker (the start type's list: ShellSettingsTest). */
    @Test
    public void settingsBackgroundOpensThePicker() throws Exception {
        MainActivity main = main(startIn("dlg-set"));
        shadowOf(main).clickMenuItem(R.id.menu_setting);
        // The settings menu item starts the preferences screen; Robolectric only records the
        // intent, so the screen is built from it below.
        Intent open = shadowOf(main).getNextStartedActivity();
        com.dorvira.tortedor.setting.FragmentPreferences screen =
                Robolectric.buildActivity(com.dorvira.tortedor.setting.FragmentPreferences.class, open).setup().get();
        idle();
        com.dorvira.tortedor.setting.FragmentPreferences.SettingsFragment settings = screen.settingsFragment;
        String[] backgrounds = screen.getResources().getStringArray(R.array.setting_background_entryvalues);
        // The listener returns false for this entry value, so the preference is not stored;
        // instead the gallery picker is opened.
        assertTrue(!settings.backgroundPreference.callChangeListener(backgrounds[1]));
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /** Opening an archive's file whose earlier copy exists asks with the duplicate dialog; "new name" opens a second copy. */
    @Test
    public void duplicateOnOpenKeepsTheEarlierCopy() throws Exception {
        // t.zip with a.txt inside, in dlg-open.
        ArchiveStartJobsTest.zip(new File(storage(), "dlg-open"), "t.zip", "a.txt");
        // An earlier opened a.txt of one byte in the cache's "open" folder makes the duplicate
        // dialog appear.
        File opened = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "open");
        opened.mkdirs();
        Files.write(new File(opened, "a.txt").toPath(), new byte[] {1});
        ArchiveExplorerFragment explorer = startIn("dlg-open");
        tap(explorer, "dlg-open");
        tap(explorer, "t.zip");
        tap(explorer, "a.txt");
        app.dialogs.DecompressConfirmDialog ask = (app.dialogs.DecompressConfirmDialog) dialog(explorer, "decompress_dialog");
        ((android.widget.Button) ((app.support.MultiHolder) ask.binding.second).third).performClick();
        app.dialogs.DuplicateFileDialogFragment duplicate =
                (app.dialogs.DuplicateFileDialogFragment) dialog(explorer, "file_duplicate_to_open_dialog");
        duplicate.getDialog().findViewById(R.id.btnNeutral).performClick();
        // Two files and no ".new" left over: the second copy was written under a new name.
        assertTrue(waitFor(() -> opened.list().length == 2 && !new File(opened, ".new").exists()));
        // The earlier copy keeps its one byte.
        assertEquals(1, new File(opened, "a.txt").length());
    }

    /** The archive menu's compress options; the name and password typed there make an encrypted zip. */
    @Test
    public void compressOptionsMakeAPasswordZip() throws Exception {
        ArchiveExplorerFragment explorer = startIn("dlg-zip", "a.txt");
        // The device's free space on the storage (Robolectric reports none).
        org.robolectric.shadows.ShadowStatFs.registerStats(storage(), 1 << 20, 1 << 19, 1 << 19);
        tap(explorer, "dlg-zip");
        explorer.onItemLongClick(list(explorer), null, row(explorer, "a.txt"), 0);
        menu(explorer.selectedMenu, R.id.menu_archive, R.id.menu_compress);
        idle();
        app.dialog.CompressDialog options = (app.dialog.CompressDialog) dialog(explorer, "compress");
        idle();
        options.fileNameEdit.setText("locked");
        options.passwordEdit.setText("s3cret");
        options.positiveButton.performClick();
        File zip = new File(storage(), "dlg-zip/locked.zip");
        // Waits until the zip has content and the progress dialog is gone, so the file is complete
        // before it is read.
        assertTrue(waitFor(() -> zip.length() > 0 && explorer.getFragmentManager().findFragmentByTag("progress_dialog") == null));
        // The first 8 bytes of the ZIP local file header; bytes 6–7 are the general-purpose flag,
        // whose bit 0 marks encryption.
        byte[] head = java.util.Arrays.copyOf(Files.readAllBytes(zip.toPath()), 8);
        assertEquals("general-purpose flag bit 0: encrypted", 1, head[6] & 1);
    }
}
