package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.dorvira.example.view.EncodingRadioGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.archive.ui.ArchiveExplorerFragment;
import app.dialogs.MessageDialogFragment;

/** Job 5: the archive-encoding popup's listener (the merged holder MainActivity builds) reopens the open archive in the chosen encoding. */
@RunWith(RobolectricTestRunner.class)
public class InfraEncodingPopupTest {

    @Test
    public void choosingAnEncodingReopensTheArchive() throws Exception {
        File zip = new File(Environment.getExternalStorageDirectory(), "encoding-sample.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("inside-folder/one.txt"));
            out.write(1);
            out.closeEntry();
        }
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(zip)));
        assertTrue(StartTest.waitForText(main, "inside-folder"));

        main.onClick(main.encodingButton);
        ArchiveExplorerFragment archive = main.explorerFragment;
        EncodingRadioGroup group = archive.popupWindow.getContentView().findViewById(R.id.encoding_type);
        int chosen = group.checkedId == 2 ? 3 : 2;
        group.check(chosen);
        shadowOf(Looper.getMainLooper()).idle();
        ((MessageDialogFragment) archive.getFragmentManager().findFragmentByTag("base_dialog")).positiveButton.performClick();

        String charset = main.getResources().getStringArray(R.array.archive_encoding_zip_iconv)[chosen];
        assertEquals(charset, archive.encoding);
    }
}
