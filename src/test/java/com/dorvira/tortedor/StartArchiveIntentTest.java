package com.dorvira.tortedor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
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
        // in a folder of the storage (the start lists the storage folder while the archive opens)
        File zip = new File(Environment.getExternalStorageDirectory(), "Inbox/start-sample.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("inside-folder/one.txt"));
            out.write(1);
            out.closeEntry();
        }
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(zip)));
        assertTrue("the archive's entries are listed", StartTest.waitForText(main, "inside-folder"));
        StartTest.tap(main.explorerFragment, "inside-folder");
        assertTrue("its folder opens", StartTest.row(main.explorerFragment, "one.txt") >= 0);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("back lists the archive's top again", StartTest.row(main.explorerFragment, "inside-folder") >= 0);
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
