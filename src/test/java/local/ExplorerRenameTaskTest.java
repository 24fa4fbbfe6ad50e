package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvira.example.data.FileItem;
import com.dorvira.tortedor.StartTest;

import app.files.FileRenameTask;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A rename as home.ExplorerFragment.renameItem starts it (a FileRenameTask registered with the
 * explorer's LocalFileManager) renames the file on the disk, also when only the letter case changes.
 * It runs on the app's own Application (TorteDorAndroid), which the task tells about the changed paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorerRenameTaskTest {

    static FileItem rename(LocalFileManager manager, String from, String to) throws Exception {
        // Environment.isExternalStorageManager (GeneralUtils.renameFile's storage check) reads the first external storage folder,
        // which Robolectric leaves out: the device has one.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        TaskResult done = new TaskResult();
        long id = manager.taskIdCounter.getAndIncrement();
        FileRenameTask task = new FileRenameTask(manager, id, manager, done);
        manager.registerTask(id, task, 4);
        task.execute((Object[]) new String[]{from, to});
        StartTest.waitFor(() -> !done.values.isEmpty() || done.status != -1);
        Object first = done.values.isEmpty() ? null : done.values.get(0);
        return first instanceof FileItem ? (FileItem) first : null;
    }

    @Test
    public void renamesOnDisk() throws Exception {
        File dir = Files.createTempDirectory("rename").toFile();
        File a = new File(dir, "a.txt");
        a.createNewFile();
        LocalFileManager manager = new LocalFileManager();
        FileItem renamed = rename(manager, a.getPath(), new File(dir, "b.txt").getPath());
        assertFalse(a.exists());
        assertTrue(new File(dir, "b.txt").exists());
        assertEquals("b.txt", renamed.getName());
    }

    @Test
    public void caseOnlyRenameGoesThroughATemporaryName() throws Exception {
        File dir = Files.createTempDirectory("rename").toFile();
        new File(dir, "notes.txt").createNewFile();
        LocalFileManager manager = new LocalFileManager();
        rename(manager, new File(dir, "notes.txt").getPath(), new File(dir, "NOTES.txt").getPath());
        String[] names = dir.list();
        assertEquals(1, names.length);
        assertEquals("NOTES.txt", names[0]);
        // the media store hears of the old name, not of the temporary one
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(new File(dir, "notes.txt").getAbsolutePath()));
    }
}
