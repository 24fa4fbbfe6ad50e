package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Started with a file's path as the intent data, the app opens an archive and lists its entries (and its top again from a folder of it), or opens another file in its folder. */
@RunWith(RobolectricTestRunner.class)
public class StartArchiveIntentTest {

    @Test
    public void archiveAsIntentDataIsOpenedAndListed() throws Exception {
        // in a folder of the storage (the start lists the storage folder while the archive opens); the folders have
        // entries of their own, stored before their files as zip -r writes them, one of them empty
        File zip = new File(Environment.getExternalStorageDirectory(), "Inbox/start-sample.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] {"inside-folder/", "inside-folder/one.txt", "inside-folder/two.txt", "empty/", "top.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.closeEntry();
            }
        }
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(zip)));
        assertTrue("the archive's entries are listed", StartTest.waitForText(main, "inside-folder"));
        app.archive.ui.ArchiveExplorerFragment explorer = main.explorerFragment;
        // opened as the start's data, then again by a tap in its folder: each lists the same
        for (int open = 0; open < 2; open++) {
            assertEquals("the folder's row counts its entries", 2,
                    ((archive.entries.DirectoryEntry) explorer.adapter.getItem(StartTest.row(explorer, "inside-folder"))).childCount);
            StartTest.tap(explorer, "inside-folder");
            assertTrue("its folder opens", StartTest.row(explorer, "one.txt") >= 0);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < explorer.adapter.getCount(); i++) {
                rows.add(((entries.FileEntry) explorer.adapter.getItem(i)).getName());
            }
            assertEquals("its entries once, with one ..", List.of("..", "one.txt", "two.txt"), rows);
            main.getOnBackPressedDispatcher().onBackPressed();
            assertTrue("back lists the archive's top again", StartTest.row(explorer, "inside-folder") >= 0);
            StartTest.tap(explorer, "empty");
            assertTrue("the empty folder reads as an empty folder of the disk", StartTest.waitFor(() -> explorer.emptyContainer.getVisibility() == View.VISIBLE
                    && "This folder is empty.".contentEquals(explorer.emptyText.getText()) && "0 folders 0 files".contentEquals(explorer.statusBar.getText())));
            main.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(StartTest.row(explorer, "empty") >= 0);
            // back from the archive's top lists its folder, where a tap opens it again
            main.getOnBackPressedDispatcher().onBackPressed();
            StartTest.tap(explorer, "start-sample.zip");
        }
    }

    /** A shared archive (a content uri) whose stream breaks while it is copied: an error shows and no partial copy stays. */
    @Test
    public void brokenSharedArchiveShowsAnErrorAndLeavesNoCopy() throws Exception {
        Uri uri = Uri.parse("content://com.example.mail/attachment/7");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new java.io.InputStream() {
                    boolean sent;
                    @Override public int read() throws java.io.IOException {
                        throw new java.io.IOException("connection lost");
                    }
                    @Override public int read(byte[] b, int off, int len) throws java.io.IOException {
                        if (sent) throw new java.io.IOException("connection lost");
                        sent = true;
                        b[off] = 'P';
                        return 1;
                    }
                });
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/zip"));
        assertTrue("an error shows", StartTest.waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("Error")));
        assertEquals("no partial copy stays", 0, main.getCacheDir().list((dir, name) -> name.startsWith("incoming_")).length);
    }

    /** Another file as the intent data: its folder is listed and the file goes to the system chooser, as a tapped one. */
    @Test
    public void plainFileAsIntentDataIsOpenedInItsFolder() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "start-dir");
        dir.mkdirs();
        File note = new File(dir, "start-note.txt");
        java.nio.file.Files.write(note.toPath(), new byte[] {1});
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(note)));
        assertTrue("its folder is listed", StartTest.waitForText(main, "start-note.txt"));
        Intent chooser = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().toString().endsWith("start-note.txt"));
    }

}
