package com.dorvira.example.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A folder item with its children survives a Parcel, as the picker hands it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExplorerFileItemParcelTest {

    @Test
    public void folderWithChildrenRoundTrips() throws Exception {
        File dir = Files.createTempDirectory("parcel").toFile();
        File zip = new File(dir, "a.zip");
        zip.createNewFile();
        FileItem folder = new FileItem(dir);
        folder.addChild(new FileItem(zip));
        folder.addParentEntry(dir.getAbsolutePath());
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(folder, 0);
        parcel.setDataPosition(0);
        FileItem copy = parcel.readParcelable(FileItem.class.getClassLoader());
        assertEquals(dir.getAbsolutePath(), copy.path);
        assertEquals(2, copy.getChildCount(false));
        assertEquals("a.zip", copy.getChild(0).getName());
        assertTrue(copy.getChild(0).isLink());
        assertTrue(copy.getChild(1).isParentEntry());
        assertEquals(copy, copy.getChild(0).parent);
        // a deep copy still knows its ".." entry: it is left out of the count and not added twice
        FileItem deep = new FileItem(copy, true);
        deep.addParentEntry(dir.getAbsolutePath());
        assertEquals(1, deep.getChildCount(true));
    }
}
