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

/** Started with an archive's path as the intent data, the app opens that archive and lists its entries. */
@RunWith(RobolectricTestRunner.class)
public class StartArchiveIntentTest {

    @Test
    public void archiveAsIntentDataIsOpenedAndListed() throws Exception {
        File zip = new File(Environment.getExternalStorageDirectory(), "start-sample.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("inside-folder/one.txt"));
            out.write(1);
            out.closeEntry();
        }
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(zip)));
        assertTrue("the archive's entries are listed", StartTest.waitForText(main, "inside-folder"));
        StartTest.tap(main.explorerFragment, "inside-folder");
        assertTrue("its folder opens", StartTest.row(main.explorerFragment, "one.txt") >= 0);
    }

}
