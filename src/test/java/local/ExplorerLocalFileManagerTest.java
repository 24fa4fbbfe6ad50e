package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.fileselect.ItemListViewModel;

import com.dorvira.example.data.FileItem;
import com.dorvira.tortedor.StartTest;

import entries.FileEntry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The explorer's model lists a folder that the test made (folders first, then by
 * name, with a ".." entry) and its list shows those rows; its delete removes a folder tree from the disk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExplorerLocalFileManagerTest {

    @Test
    public void listsAndSortsAFolder() throws Exception {
        File dir = Files.createTempDirectory("explorer").toFile();
        new File(dir, "b.txt").createNewFile();
        new File(dir, "a.zip").createNewFile();
        new File(dir, "sub").mkdir();
        LocalFileManager manager = new LocalFileManager();
        TaskResult result = new TaskResult();
        manager.load(dir.getAbsolutePath(), result);
        assertTrue(result.await());
        FileItem folder = manager.getCurrentFolder();
        assertEquals(dir.getAbsolutePath(), manager.getCurrentPath());
        manager.sort(1, true);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folder.getChildCount(false); i++) {
            names.add(folder.getChild(i).getName());
        }
        assertEquals(List.of("..", "sub", "a.zip", "b.txt"), names);
        assertTrue(folder.getChild(2).isLink());
        assertEquals(1, manager.indexOf("sub", true));

        // the explorer hands the folder to its list (ExplorerFragment.onLoadCompleted -> viewModel.submit): the same rows,
        // each with the index by which the explorer finds the item again
        ItemListViewModel model = new ItemListViewModel();
        model.submit(folder, null);
        assertTrue(StartTest.waitFor(() -> !model.state.getValue().entityList.isEmpty()));
        List<String> rows = new ArrayList<>();
        for (Object row : model.state.getValue().entityList) {
            FileEntry entry = (FileEntry) row;
            assertEquals(entry.getName(), folder.getChild(entry.getIndex()).getName());
            rows.add(entry.getName());
        }
        assertEquals(names, rows);
    }

    @Test
    public void deletesAFolderTree() throws Exception {
        // the delete asks the system (all-files access, which reads the external storage dirs) and the storage volumes
        // (app context) whether a path needs the document API, as in the app
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(android.os.Environment.getExternalStorageDirectory().getPath());
        com.dorvira.tortedor.TorteDorAndroid.appContext = org.robolectric.RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("explorer").toFile();
        File sub = new File(dir, "sub");
        new File(sub, "inner").mkdirs();
        new File(sub, "inner/x.txt").createNewFile();
        new File(sub, "y.txt").createNewFile();
        LocalFileManager manager = new LocalFileManager();
        TaskResult result = new TaskResult();
        manager.delete(List.of(new FileItem(sub)), result);
        assertTrue(result.await());
        assertFalse(sub.exists());
        assertNotNull(result.values.isEmpty() ? null : result.values.get(0));
        assertEquals(sub.getAbsolutePath(), ((String[]) result.values.get(0))[0]);
    }
}
