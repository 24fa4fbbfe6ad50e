/*
 * Loads a temporary folder holding one subfolder and one text file through ArchiveStore with
 * filterMode 2, waiting on a TaskResult until readList finishes. The current item's children are
 * then read in order.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvira.example.data.FileItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import local.TaskResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The folder picker's model lists only the folders of a folder that the test made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExplorerPickerStoreTest {

    @Test
    public void folderModeListsFoldersOnly() throws Exception {
        File dir = Files.createTempDirectory("picker").toFile();
        new File(dir, "music").mkdir();
        new File(dir, "notes.txt").createNewFile();
        ArchiveStore store = new ArchiveStore();
        // Mode 2 is the folder-only filter, so notes.txt is left out.
        store.filterMode = 2;
        TaskResult loaded = new TaskResult();
        store.readList(dir.getAbsolutePath(), loaded);
        // The children are only read after await returns true.
        assertTrue(loaded.await());
        FileItem current = store.getCurrentItem();
        assertEquals(dir.getAbsolutePath(), current.path);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < current.getChildCount(false); i++) {
            names.add(current.getChild(i).getName());
        }
        // The parent entry .. comes after the folders.
        assertEquals(List.of("music", ".."), names);
    }
}
