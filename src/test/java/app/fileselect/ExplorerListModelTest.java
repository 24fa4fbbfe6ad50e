package app.fileselect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvira.example.data.FileItem;

import entries.FileEntry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import local.LocalFileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: a folder that the explorer's LocalFileManager listed and sorted reaches the list through the
 * view model (ExplorerFragment.onLoadCompleted -> viewModel.submit): the rows are the folder's
 * entries in its order, each with the index by which the explorer finds the item again.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorerListModelTest {

    @Test
    public void submittedFolderBecomesTheListRows() throws Exception {
        File dir = Files.createTempDirectory("list").toFile();
        new File(dir, "b.txt").createNewFile();
        new File(dir, "sub").mkdir();
        LocalFileManager manager = new LocalFileManager();
        final List<Object> loaded = new ArrayList<>();
        manager.load(dir.getAbsolutePath(), new app.transfer.callbacks.RequestCallback() {
            @Override public void onSuccess(Object value) { loaded.add(value); }
            @Override public void onProgress(int status) { }
            @Override public void onError(Object error) { }
            @Override public void onFailure2(Object value) { }
            @Override public void onComplete() { }
        });
        for (int i = 0; i < 200 && loaded.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        manager.sort(1, true);
        FileItem folder = manager.getCurrentFolder();

        ItemListViewModel model = new ItemListViewModel();
        model.submit(folder, null);
        for (int i = 0; i < 200 && model.state.getValue().entityList.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (Object row : model.state.getValue().entityList) {
            FileEntry entry = (FileEntry) row;
            assertEquals(entry.getName(), folder.getChild(entry.getIndex()).getName());
            names.add(entry.getName());
        }
        assertEquals(List.of("..", "sub", "b.txt"), names);
    }
}
