package com.dorvira.tortedor;

import static com.dorvira.tortedor.StartTest.confirm;
import static com.dorvira.tortedor.StartTest.list;
import static com.dorvira.tortedor.StartTest.menu;
import static com.dorvira.tortedor.StartTest.row;
import static com.dorvira.tortedor.StartTest.shownAt;
import static com.dorvira.tortedor.StartTest.startIn;
import static com.dorvira.tortedor.StartTest.tap;
import static com.dorvira.tortedor.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import app.archive.ui.ArchiveExplorerFragment;
import app.archive.ui.RightMenuFragment;
import app.archive.ui.SlideMenuFragment;

import com.dorvira.example.data.PathInfo;
import com.dorvira.tortedor.data.FavoriteInfo;

import entries.FileEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Archive jobs from the launcher start: archives on the main screen, changed through its menus, checked on disk. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveStartJobsTest {

    static File zip(File dir, String name, String... entries) throws Exception {
        return zip(dir, name, StandardCharsets.UTF_8, entries);
    }

    /** A zip whose names (and contents) are in charset. */
    static File zip(File dir, String name, java.nio.charset.Charset charset, String... entries) throws Exception {
        dir.mkdirs();
        File zip = new File(dir, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip), charset)) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.getBytes(charset));
            }
        }
        return zip;
    }

    static List<String> names(File zip) throws Exception {
        return names(zip, StandardCharsets.UTF_8);
    }

    static List<String> names(File zip, java.nio.charset.Charset charset) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile z = new ZipFile(zip, charset)) {
            z.stream().forEach(e -> names.add(e.getName()));
        }
        return names;
    }

    /**
     * A file pasted into the opened zip, listed in EUC-KR, is added, an entry deleted and one of its folder renamed,
     * each in the zip on disk, whose other names keep their bytes; a name that the folder holds is refused and the list stays
     * in the folder, whose ".." row lists the zip again. Pasted again over its taken name, the add that the prompt holds is
     * stopped by the progress dialog's Cancel, with its toast.
     */
    @Test
    public void pastesDeletesAndRenamesEntries() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "arc");
        java.nio.charset.Charset korean = java.nio.charset.Charset.forName("EUC-KR");
        File zip = zip(dir, "t.zip", korean, "a.txt", "d.txt", "\uac00\ub098.txt", "sub/b.txt", "sub/e.txt");
        ArchiveExplorerFragment explorer = startIn("arc", "c.txt");
        // the storage has room (the paste checks the free space beside the archive)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(explorer, "arc");

        explorer.onItemLongClick(list(explorer), null, row(explorer, "c.txt"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_copy);
        tap(explorer, "t.zip");
        assertTrue(row(explorer, "a.txt") >= 0);
        // the names are listed in EUC-KR, picked in the action bar's encoding popup
        ((MainActivity) explorer.getActivity()).encodingButton.performClick();
        android.widget.RadioGroup group = explorer.popupWindow.getContentView().findViewById(R.id.encoding_type);
        group.findViewById(java.util.Arrays.asList(explorer.getResources().getStringArray(R.array.archive_encoding_zip)).indexOf("EUC-KR")).performClick();
        confirm(explorer, "base_dialog", null);
        assertTrue(row(explorer, "\uac00\ub098.txt") >= 0);
        assertEquals("the paste bar stays", android.view.View.VISIBLE, explorer.pasteMenu.getVisibility());
        menu(explorer.pasteMenu, R.id.menu_paste, 0);
        assertTrue(waitFor(() -> names(zip, korean).contains("c.txt")));
        assertTrue(row(explorer, "c.txt") >= 0);

        explorer.onItemLongClick(list(explorer), null, row(explorer, "a.txt"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_delete);
        app.dialogs.CheckDialogFragment ask = (app.dialogs.CheckDialogFragment) explorer.getFragmentManager().findFragmentByTag("check_dialog");
        assertEquals("Delete", ask.positiveButton.getText().toString());
        assertEquals("the prompt asks with the selection's count", "Delete the 1 selected items?", ask.message);
        assertEquals("a delete asks yes or no", android.view.View.GONE, ask.neutralButton.getVisibility());
        confirm(explorer, "check_dialog", null);
        assertTrue(waitFor(() -> !names(zip, korean).contains("a.txt")));
        assertTrue(names(zip, korean).contains("\uac00\ub098.txt"));
        assertTrue(waitFor(() -> shownAt(explorer, "c.txt") >= 0 && shownAt(explorer, "a.txt") < 0 && shownAt(explorer, "\uac00\ub098.txt") >= 0));

        tap(explorer, "sub");
        explorer.onItemLongClick(list(explorer), null, row(explorer, "b.txt"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_rename);
        confirm(explorer, "rename_dialog", "e.txt");
        // the taken name is refused over the rename dialog, which stays open for another name
        android.app.DialogFragment refused = (android.app.DialogFragment) explorer.getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");
        assertEquals("An item with this name already exists.", refused.getArguments().getString("message"));
        confirm(explorer, "error_dialog_after_edit_dialog", null);
        confirm(explorer, "rename_dialog", "f.txt");
        assertTrue(waitFor(() -> names(zip, korean).contains("sub/f.txt") && !names(zip, korean).contains("sub/b.txt")));
        try (ZipFile z = new ZipFile(zip, korean)) {
            assertEquals("sub/b.txt", new String(z.getInputStream(z.getEntry("sub/f.txt")).readAllBytes(), StandardCharsets.UTF_8));
            assertEquals("sub/e.txt", new String(z.getInputStream(z.getEntry("sub/e.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        // the list stays in the folder, read anew from the zip
        assertTrue(waitFor(() -> shownAt(explorer, "f.txt") >= 0 && shownAt(explorer, "e.txt") >= 0 && shownAt(explorer, "b.txt") < 0));
        // the folder's ".." row lists the zip's top, as back does
        tap(explorer, "..");
        assertTrue(waitFor(() -> shownAt(explorer, "sub") >= 0 && shownAt(explorer, "c.txt") >= 0));

        // c.txt pasted again asks over the taken name; the progress dialog's Cancel stops the add that the prompt holds
        byte[] before = Files.readAllBytes(zip.toPath());
        tap(explorer, "..");
        assertTrue(row(explorer, "t.zip") >= 0);
        explorer.onItemLongClick(list(explorer), null, row(explorer, "c.txt"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_copy);
        tap(explorer, "t.zip");
        assertTrue(row(explorer, "sub") >= 0);
        menu(explorer.pasteMenu, R.id.menu_paste, 0);
        assertTrue(waitFor(() -> explorer.getFragmentManager().findFragmentByTag("check_dialog") != null));
        tapProgressCancel(explorer);
        assertTrue(waitFor(() -> "Compress was cancelled.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        confirm(explorer, "check_dialog", null);
        assertTrue(java.util.Arrays.equals(before, Files.readAllBytes(zip.toPath())));
    }

    /** A folder moved into the opened zip over a taken name keeps the file that Skip left out, with its folder. */
    @Test
    public void movedFolderKeepsItsSkippedFile() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "mv");
        zip(dir, "m.zip", "d/x.txt", "k.txt");
        new File(dir, "d").mkdirs();
        Files.write(new File(dir, "d/x.txt").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        ArchiveExplorerFragment explorer = startIn("mv");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(explorer, "mv");
        explorer.onItemLongClick(list(explorer), null, row(explorer, "d"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_cut);
        tap(explorer, "m.zip");
        assertTrue(row(explorer, "k.txt") >= 0);
        menu(explorer.pasteMenu, R.id.menu_paste, 0);
        assertTrue(waitFor(() -> explorer.getFragmentManager().findFragmentByTag("check_dialog") != null));
        ((app.dialogs.CheckDialogFragment) explorer.getFragmentManager().findFragmentByTag("check_dialog")).negativeButton.performClick();
        assertTrue(waitFor(() -> explorer.archiveBrowser.tasks.isEmpty()));
        assertEquals("kept", new String(Files.readAllBytes(new File(dir, "d/x.txt").toPath()), StandardCharsets.UTF_8));
    }

    /** Taps Cancel in the explorer's progress dialog. */
    static void tapProgressCancel(ArchiveExplorerFragment explorer) {
        ((app.dialogs.ProgressDialog) ((android.app.DialogFragment) explorer.getFragmentManager().findFragmentByTag("progress_dialog")).getDialog())
                .negativeButton.performClick();
    }

    /** The file named name somewhere under dir, or null. */
    static File find(File dir, String name) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            File found = f.isDirectory() ? find(f, name) : name.equals(f.getName()) ? f : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A zip, a 7z, a tar.gz and a zip with a password, selected on the main screen, are extracted beside them;
     * the zip's entry with a wrong CRC is the one that the error list names.
     */
    @Test
    public void extractsZip7zTarGzAndPasswordZip() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "ext");
        dir.mkdirs();
        File plain = new File(dir, "plain.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(plain))) {
            for (String name : new String[] {"z/one.txt", "z/bad.txt", "z/end.txt"}) {
                ZipEntry entry = new ZipEntry(name);
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(name.length());
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(name.getBytes(StandardCharsets.UTF_8));
                entry.setCrc(crc.getValue());
                out.putNextEntry(entry);
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        // the bad entry's stored data (right after its name) changes after its CRC was taken
        Files.write(plain.toPath(), new String(Files.readAllBytes(plain.toPath()), StandardCharsets.ISO_8859_1)
                .replace("z/bad.txtz/bad.txt", "z/bad.txtz/bad!txt").getBytes(StandardCharsets.ISO_8859_1));
        try (SevenZOutputFile out = new SevenZOutputFile(new File(dir, "seven.7z"))) {
            SevenZArchiveEntry entry = new SevenZArchiveEntry();
            entry.setName("s/two.txt");
            out.putArchiveEntry(entry);
            out.write("s/two.txt".getBytes(StandardCharsets.UTF_8));
            out.closeArchiveEntry();
        }
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new GzipCompressorOutputStream(new FileOutputStream(new File(dir, "tarred.tar.gz"))))) {
            TarArchiveEntry entry = new TarArchiveEntry("t/three.txt");
            entry.setSize(11);
            out.putArchiveEntry(entry);
            out.write("t/three.txt".getBytes(StandardCharsets.UTF_8));
            out.closeArchiveEntry();
        }
        ZipParameters secret = new ZipParameters();
        secret.setEncryptFiles(true);
        secret.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        secret.setFileNameInZip("p/four.txt");
        try (net.lingala.zip4j.ZipFile locked = new net.lingala.zip4j.ZipFile(new File(dir, "locked.zip"), "pw".toCharArray())) {
            locked.addStream(new java.io.ByteArrayInputStream("p/four.txt".getBytes(StandardCharsets.UTF_8)), secret);
        }
        ArchiveExplorerFragment explorer = startIn("ext");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(explorer, "ext");

        explorer.onItemLongClick(list(explorer), null, row(explorer, "plain.zip"), 0);
        menu(explorer.selectedMenu, R.id.menu_select_all, 0);
        menu(explorer.selectedMenu, R.id.menu_archive, R.id.menu_decompress);
        confirm(explorer, "decompress", null);
        // a wrong password is asked again, in a second prompt of the same task
        android.app.DialogFragment[] password = new android.app.DialogFragment[1];
        for (String typed : new String[] {"wrong", "pw"}) {
            assertTrue(waitFor(() -> explorer.getFragmentManager().findFragmentByTag("password_dialog") != null
                    && explorer.getFragmentManager().findFragmentByTag("password_dialog") != password[0]));
            password[0] = (android.app.DialogFragment) explorer.getFragmentManager().findFragmentByTag("password_dialog");
            ((android.widget.EditText) password[0].getDialog().findViewById(R.id.etEnterPassword)).setText(typed);
            password[0].getDialog().findViewById(R.id.btnPositive).performClick();
        }
        for (String name : new String[] {"z/one.txt", "z/end.txt", "s/two.txt", "t/three.txt", "p/four.txt"}) {
            String file = name.substring(2);
            assertTrue(name, waitFor(() -> find(dir, file) != null && find(dir, file).length() == name.length()));
            assertEquals(name, new String(Files.readAllBytes(find(dir, file).toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(waitFor(() -> explorer.getFragmentManager().findFragmentByTag("error_list") != null));
        android.os.Bundle shown = explorer.getFragmentManager().findFragmentByTag("error_list").getArguments();
        List<com.dorvira.tortedor.data.ErrorItem> errors = shown.getParcelableArrayList("error_infos");
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).fileName, errors.get(0).fileName.endsWith("plain.zip/z/bad.txt"));
        assertEquals("Failed: 1, done: 5, total: 6", shown.getString("message"));

        // a big zip's extraction, held by its password prompt, is cancelled in the progress dialog: one.img stops in its data
        // once the prompt is answered, two.img is not written, and the cancel is told
        ((android.app.DialogFragment) explorer.getFragmentManager().findFragmentByTag("error_list")).dismiss();
        File big = new File(Environment.getExternalStorageDirectory(), "ext-big");
        big.mkdirs();
        try (net.lingala.zip4j.ZipFile locked = new net.lingala.zip4j.ZipFile(new File(big, "big.zip"), "pw".toCharArray())) {
            for (String name : new String[] {"b/one.img", "b/two.img"}) {
                secret.setFileNameInZip(name);
                locked.addStream(new java.io.ByteArrayInputStream(new byte[4 << 20]), secret);
            }
        }
        password[0] = extractCancelledAtPassword(explorer, big, "big.zip", password[0], "pw");
        assertTrue("one.img not whole", find(big, "one.img") == null || find(big, "one.img").length() < 4 << 20);
        assertTrue("two.img not written", find(big, "two.img") == null);

        // cancelled the same way but answered with a wrong password, the extraction asks no more and the cancel is told
        File again = new File(Environment.getExternalStorageDirectory(), "ext-again");
        again.mkdirs();
        secret.setFileNameInZip("a/five.txt");
        try (net.lingala.zip4j.ZipFile locked = new net.lingala.zip4j.ZipFile(new File(again, "again.zip"), "pw".toCharArray())) {
            locked.addStream(new java.io.ByteArrayInputStream("a/five.txt".getBytes(StandardCharsets.UTF_8)), secret);
        }
        org.robolectric.shadows.ShadowToast.reset();
        extractCancelledAtPassword(explorer, again, "again.zip", password[0], "wrong");
    }

    /**
     * Extracts the locked zip named name in folder, taps the progress dialog's Cancel while its password prompt (a
     * new one, not previous) is shown, answers the prompt with typed and waits for the cancel to be told.
     */
    static android.app.DialogFragment extractCancelledAtPassword(ArchiveExplorerFragment explorer, File folder, String name,
            android.app.DialogFragment previous, String typed) throws Exception {
        explorer.navigateToPath(folder.getPath(), null);
        explorer.onItemLongClick(list(explorer), null, row(explorer, name), 0);
        menu(explorer.selectedMenu, R.id.menu_archive, R.id.menu_decompress);
        confirm(explorer, "decompress", null);
        assertTrue(waitFor(() -> explorer.getFragmentManager().findFragmentByTag("password_dialog") != null
                && explorer.getFragmentManager().findFragmentByTag("password_dialog") != previous));
        android.app.DialogFragment password = (android.app.DialogFragment) explorer.getFragmentManager().findFragmentByTag("password_dialog");
        tapProgressCancel(explorer);
        ((android.widget.EditText) password.getDialog().findViewById(R.id.etEnterPassword)).setText(typed);
        password.getDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(() -> "Extract was cancelled.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        return password;
    }

    /**
     * Name collisions: a file and a folder selected in the opened zip (the file first) are extracted over taken
     * names, which asks for each; Skip keeps the file, the new-name button writes a copy.
     */
    @Test
    public void extractingOverTakenNamesAsksForEach() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "again");
        zip(dir, "two.zip", "d/x.txt", "y.txt");
        // the names are taken where the extraction may write: beside the archive and in a folder named after it
        File[] folders = {dir, new File(dir, "two")};
        for (File folder : folders) {
            new File(folder, "d").mkdirs();
            for (String name : new String[] {"d/x.txt", "y.txt"}) {
                Files.write(new File(folder, name).toPath(), "kept".getBytes(StandardCharsets.UTF_8));
            }
        }
        ArchiveExplorerFragment explorer = startIn("again");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(explorer, "again");
        tap(explorer, "two.zip");
        // the folder beside the archive has the same names: the archive's listing is shown once two.zip's row is gone
        assertTrue(waitFor(() -> shownAt(explorer, "two.zip") < 0));
        explorer.onItemLongClick(list(explorer), null, row(explorer, "y.txt"), 0);
        // then the folder's row is tapped (its check box joins the selection)
        int d = row(explorer, "d");
        list(explorer).performItemClick(explorer.adapter.getView(d, null, list(explorer)), d, d);
        menu(explorer.selectedMenu, R.id.menu_archive, R.id.menu_decompress);
        confirm(explorer, "decompress", null);
        // one prompt per taken name in the same task (no "apply to all"): Skip for x.txt, a new name for y.txt
        app.dialogs.CheckDialogFragment[] asked = new app.dialogs.CheckDialogFragment[1];
        for (int prompt = 0; prompt < 2; prompt++) {
            assertTrue(waitFor(() -> explorer.getFragmentManager().findFragmentByTag("check_dialog") != null
                    && explorer.getFragmentManager().findFragmentByTag("check_dialog") != asked[0]));
            asked[0] = (app.dialogs.CheckDialogFragment) explorer.getFragmentManager().findFragmentByTag("check_dialog");
            assertEquals("Skip", asked[0].negativeButton.getText().toString());
            assertEquals("New name (1)", asked[0].neutralButton.getText().toString());
            (prompt == 0 ? asked[0].negativeButton : asked[0].neutralButton).performClick();
        }
        List<String> copies = new ArrayList<>();
        assertTrue(waitFor(() -> {
            copies.clear();
            for (File folder : folders) {
                copies.addAll(List.of(folder.list()));
            }
            copies.removeAll(List.of("d", "y.txt", "two.zip", "two"));
            return copies.size() == 1;
        }));
        assertTrue(copies + " is y's copy", copies.get(0).startsWith("y"));
        for (File folder : folders) {
            assertEquals("kept", new String(Files.readAllBytes(new File(folder, "d/x.txt").toPath()), StandardCharsets.UTF_8));
        }
        // the extraction ends showing the folder it wrote, with no entry listed as failed
        assertTrue(waitFor(() -> shownAt(explorer, copies.get(0)) >= 0));
        assertTrue("no error list", explorer.getFragmentManager().findFragmentByTag("error_list") == null);
    }

    /**
     * The selected files, compressed from the archive menu through the compress dialog, make a zip beside them, in the
     * name encoding chosen; the progress dialog's Cancel stops a compression in the middle of a big file: no zip, the cancel toast.
     */
    @Test
    public void compressesSelectedFilesToAZip() throws Exception {
        ArchiveExplorerFragment explorer = startIn("cmp", "c.txt", "\ub2e4.txt");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);
        File dir = new File(Environment.getExternalStorageDirectory(), "cmp");
        tap(explorer, "cmp");
        explorer.onItemLongClick(list(explorer), null, row(explorer, "c.txt"), 0);
        menu(explorer.selectedMenu, R.id.menu_select_all, 0);
        android.app.DialogFragment dialog = openCompressDialogNamed(explorer, "packed");
        String[] encodings = explorer.getResources().getStringArray(R.array.archive_encoding_zip_iconv);
        com.dorvira.tortedor.view.SpinnerCustomDialog spinner = (com.dorvira.tortedor.view.SpinnerCustomDialog) dialog.getDialog().findViewById(R.id.spEncoding);
        spinner.performClick(); // the encoding list opens as a dialog; a tap on its row chooses
        spinner.dialogHelper.listView.performItemClick(null, java.util.Arrays.asList(encodings).indexOf("EUC-KR"), 0);
        dialog.getDialog().findViewById(R.id.btnPositive).performClick();
        File made = new File(dir, "packed.zip");
        java.nio.charset.Charset korean = java.nio.charset.Charset.forName("EUC-KR");
        assertTrue(waitFor(() -> made.isFile() && names(made, korean).size() == 2));
        assertEquals(List.of("c.txt", "\ub2e4.txt"), names(made, korean).stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertTrue("the name is stored in EUC-KR", new String(Files.readAllBytes(made.toPath()), StandardCharsets.ISO_8859_1)
                .contains(new String("\ub2e4.txt".getBytes(korean), StandardCharsets.ISO_8859_1)));

        // a big file (1.5 GB of zeros, sparse), compressed: the progress dialog's Cancel, tapped once it shows, stops it
        try (java.io.RandomAccessFile big = new java.io.RandomAccessFile(new File(dir, "big.img"), "rw")) {
            big.setLength(1536L << 20);
        }
        menu(explorer.defaultMenu, R.id.menu_refresh, 0);
        explorer.onItemLongClick(list(explorer), null, row(explorer, "big.img"), 0);
        openCompressDialogNamed(explorer, "big").getDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(waitFor(() -> explorer.getFragmentManager().findFragmentByTag("progress_dialog") != null));
        tapProgressCancel(explorer);
        String cancelled = explorer.getString(R.string.toast_cancel_templete, explorer.getString(R.string.explorer_compress));
        assertTrue(waitFor(() -> cancelled.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals("no zip, no temp file", List.of("big.img", "c.txt", "packed.zip", "\ub2e4.txt"),
                java.util.Arrays.stream(dir.list()).sorted().collect(java.util.stream.Collectors.toList()));
    }

    /** Opens the compress dialog for the selection from the archive menu and names the zip. */
    static android.app.DialogFragment openCompressDialogNamed(ArchiveExplorerFragment explorer, String name) throws Exception {
        menu(explorer.selectedMenu, R.id.menu_archive, R.id.menu_compress);
        assertTrue(waitFor(() -> explorer.getFragmentManager().findFragmentByTag("compress") != null));
        android.app.DialogFragment dialog = (android.app.DialogFragment) explorer.getFragmentManager().findFragmentByTag("compress");
        ((android.widget.EditText) dialog.getDialog().findViewById(R.id.etFileName)).setText(name);
        return dialog;
    }

    /** A search submitted in the action bar finds names inside the archives of the folder shown, and inside a folder of an opened zip. */
    @Test
    public void searchFindsNamesInsideArchives() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "srch");
        zip(dir, "t.zip", "a.txt", "sub/found.txt", "sub/other.txt");
        ArchiveExplorerFragment explorer = startIn("srch", "c.txt");
        tap(explorer, "srch");
        assertTrue(row(explorer, "c.txt") >= 0);
        // a query that nothing matches: the empty result names it
        ((MainActivity) explorer.getActivity()).onQueryTextSubmit("nomatch");
        String none = explorer.getString(R.string.search_result_empty_msg, "nomatch");
        assertTrue(waitFor(() -> none.contentEquals(explorer.emptyText.getText()) && explorer.emptyContainer.getVisibility() == android.view.View.VISIBLE));
        ((MainActivity) explorer.getActivity()).onQueryTextSubmit("found");
        assertTrue(row(explorer, "found.txt") >= 0);
        // the folder listed again, then a folder of the zip: the search lists its matching entries only
        menu(explorer.defaultMenu, R.id.menu_refresh, 0);
        tap(explorer, "t.zip");
        tap(explorer, "sub");
        ((MainActivity) explorer.getActivity()).onQueryTextSubmit("found");
        assertTrue(waitFor(() -> shownAt(explorer, "found.txt") >= 0 && shownAt(explorer, "other.txt") < 0));
    }

    /** A default favorite of the left slide menu (kept in favoraite_table) opens its folder in the explorer. */
    @Test
    public void leftMenuFavoriteOpensItsFolder() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Files.write(new File(downloads, "fav-note.txt").toPath(), new byte[] {1});
        ArchiveExplorerFragment explorer = startIn("fav");
        SlideMenuFragment menu = ((MainActivity) explorer.getActivity()).leftFragment;
        int position = -1;
        for (int i = 0; i < menu.favoriteAdapter.getCount(); i++) {
            if (downloads.getPath().equals(((FavoriteInfo) menu.favoriteAdapter.getItem(i)).path)) {
                position = i;
            }
        }
        assertTrue("Download is a default favorite", position >= 0);
        menu.favoriteList.performItemClick(null, position, position);
        assertTrue(row(explorer, "fav-note.txt") >= 0);
    }

    /** The right menu lists the folder visited, whose entry opens it again (and, once the folder is deleted, asks and removes it; the delete button clears the list), and its help item opens the guide. */
    @Test
    public void rightMenuHistoryReopensAFolderAndHelpOpensTheGuide() throws Exception {
        ArchiveExplorerFragment explorer = startIn("rmenu", "r.txt");
        tap(explorer, "rmenu");
        assertTrue(row(explorer, "r.txt") >= 0);
        String visited = new File(Environment.getExternalStorageDirectory(), "rmenu").getPath();
        MainActivity main = (MainActivity) explorer.getActivity();
        RightMenuFragment right = main.rightFragment;
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(row(explorer, "rmenu") >= 0);
        int entry = -1;
        for (int i = 0; i < right.adapter.getCount(); i++) {
            if (visited.equals(((PathInfo) right.adapter.getItem(i)).path)) {
                entry = i;
            }
        }
        assertTrue("the visited folder is in the history", entry >= 0);
        assertEquals("the history list shows", android.view.View.VISIBLE, right.listView.getVisibility());
        right.listView.performItemClick(null, entry, entry);
        assertTrue(row(explorer, "r.txt") >= 0);

        right.menu.performItemClick(R.id.right_menu_help);
        assertEquals(GuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The folder is gone from the disk: its entry asks, and the answer removes it from the list.
        new File(visited, "r.txt").delete();
        new File(visited).delete();
        int gone = 0;
        while (!visited.equals(((PathInfo) right.adapter.getItem(gone)).path)) {
            gone++;
        }
        right.listView.performItemClick(null, gone, gone);
        confirm(explorer, "base_dialog", null);
        for (int i = 0; i < right.adapter.getCount(); i++) {
            assertTrue(!visited.equals(((PathInfo) right.adapter.getItem(i)).path));
        }
        right.deleteButton.performClick();
        confirm(explorer, "base_dialog", null);
        assertEquals(0, right.adapter.getCount());
    }

    /** An entry tapped in the opened zip is extracted alone to the cache and handed on to be opened; a nested zip is listed. */
    @Test
    public void tappedEntryIsExtractedAndOpened() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "open");
        File inner = zip(new File(dir, "in"), "inner.zip", "deep.txt");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, "t.zip")))) {
            for (String name : new String[] {"note.txt", "other.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
            out.putNextEntry(new ZipEntry("inner.zip"));
            out.write(Files.readAllBytes(inner.toPath()));
        }
        ArchiveExplorerFragment explorer = startIn("open");
        tap(explorer, "open");
        tap(explorer, "t.zip");
        tap(explorer, "note.txt");
        // a file of an archive is decompressed to be opened once the user goes on (DecompressConfirmDialog)
        app.dialogs.DecompressConfirmDialog ask = (app.dialogs.DecompressConfirmDialog) explorer.getFragmentManager().findFragmentByTag("decompress_dialog");
        android.widget.Button goOn = (android.widget.Button) ((app.support.MultiHolder) ask.binding.second).third;
        assertEquals("the question's continue button bears a label", "Extract and open", goOn.getText().toString());
        goOn.performClick();
        File opened = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "open");
        File extracted = new File(opened, "note.txt");
        assertTrue(waitFor(() -> extracted.isFile()));
        assertEquals("note.txt", new String(Files.readAllBytes(extracted.toPath()), StandardCharsets.UTF_8));
        assertTrue(!new File(opened, "other.txt").exists());
        android.content.Intent[] view = new android.content.Intent[1];
        assertTrue(waitFor(() -> {
            for (android.content.Intent started; (started = shadowOf(explorer.getActivity()).getNextStartedActivity()) != null; ) {
                if (android.content.Intent.ACTION_CHOOSER.equals(started.getAction())) {
                    view[0] = (android.content.Intent) started.getExtras().get(android.content.Intent.EXTRA_INTENT);
                }
            }
            return view[0] != null;
        }));
        assertEquals(android.content.Intent.ACTION_VIEW, view[0].getAction());
        assertTrue(view[0].getData().toString().endsWith("note.txt"));

        // a zip inside the zip is extracted the same way and then listed
        tap(explorer, "inner.zip");
        assertTrue(row(explorer, "deep.txt") >= 0);
    }

    /** An archive opened from the intent, whose names are EUC-KR, is listed again in the encoding picked in the action bar's popup, which later archives keep. */
    @Test
    public void encodingPopupListsTheArchiveAgain() throws Exception {
        File korean = new File(Environment.getExternalStorageDirectory(), "k.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(korean), java.nio.charset.Charset.forName("EUC-KR"))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.putNextEntry(new ZipEntry("\uac00\ub098.txt"));
            out.write(1);
        }
        MainActivity main = StartTest.start(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.fromFile(korean)));
        ArchiveExplorerFragment explorer = main.explorerFragment;
        assertTrue(row(explorer, "a.txt") >= 0);
        // listed as UTF-8 first, the name that is not UTF-8 shows as the bytes read
        assertTrue(row(explorer, new String("\uac00\ub098.txt".getBytes("EUC-KR"), StandardCharsets.UTF_8)) >= 0);
        main.encodingButton.performClick();
        android.widget.RadioGroup group = explorer.popupWindow.getContentView().findViewById(R.id.encoding_type);
        String[] names = main.getResources().getStringArray(R.array.archive_encoding_zip);
        group.findViewById(java.util.Arrays.asList(names).indexOf("EUC-KR")).performClick();
        confirm(explorer, "base_dialog", null);
        assertTrue(row(explorer, "\uac00\ub098.txt") >= 0);
        // the popup offers the encoding picked as its recent line
        main.encodingButton.performClick();
        android.widget.TextView recent = explorer.popupWindow.getContentView().findViewById(R.id.recent_encoding);
        assertEquals(android.view.View.VISIBLE, recent.getVisibility());
        assertTrue(recent.getText().toString().contains("EUC-KR"));

        // the next zip opened is listed in EUC-KR too: its Shift_JIS name that does not decode in it shows as the bytes read
        File japanese = new File(Environment.getExternalStorageDirectory(), "j.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(japanese), java.nio.charset.Charset.forName("Shift_JIS"))) {
            out.putNextEntry(new ZipEntry("b.txt"));
            out.putNextEntry(new ZipEntry("\u3042\u3044.txt"));
            out.write(1);
        }
        explorer.navigateTo(0, japanese.getPath(), 0, "");
        assertTrue(row(explorer, "b.txt") >= 0);
        assertTrue(row(explorer, new String("\u3042\u3044.txt".getBytes("Shift_JIS"), StandardCharsets.UTF_8)) >= 0);
    }

    /** The width of the picture that the list shows for name, or -1. */
    static int thumbnailWidth(android.view.View view, String name) {
        if (view instanceof android.widget.ImageView && view.getTag() instanceof FileEntry && name.equals(((FileEntry) view.getTag()).getName())
                && ((android.widget.ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
            return ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) view).getDrawable()).getBitmap().getWidth();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            int width = thumbnailWidth(((android.view.ViewGroup) view).getChildAt(i), name);
            if (width > 0) {
                return width;
            }
        }
        return -1;
    }

    /** A picture inside the opened zip gets its thumbnail in the list, extracted through the archive's picture queue. */
    @Test
    public void pictureInsideAZipGetsItsThumbnail() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "pics");
        dir.mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, "pics.zip")))) {
            out.putNextEntry(new ZipEntry("p.png"));
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        }
        ArchiveExplorerFragment explorer = startIn("pics");
        tap(explorer, "pics");
        tap(explorer, "pics.zip");
        assertTrue(row(explorer, "p.png") >= 0);
        assertTrue(waitFor(() -> new File(archive.ArchiveManager.getInstance().resolveEntryPath("p.png")).isFile()));
        assertTrue(waitFor(() -> thumbnailWidth(list(explorer), "p.png") == 64));
    }
}
