package local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvira.example.data.FileItem;

import app.transfer.callbacks.RequestCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 1 and 2: the explorer's model lists a folder that the test made (folders first, then by
 * name, with a ".." entry), and its delete removes a folder tree from the disk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExplorerLocalFileManagerTest {

    static final class Result implements RequestCallback {
        final List<Object> values = new ArrayList<>();
        int status = -1;
        @Override public void onSuccess(Object value) { values.add(value); }
        @Override public void onProgress(int s) { status = s; }
        @Override public void onError(Object error) { }
        @Override public void onFailure2(Object value) { }
        @Override public void onComplete() { }
    }

    static void await(LocalFileManager manager) throws InterruptedException {
        for (int i = 0; i < 200 && manager.isBusy(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsAndSortsAFolder() throws Exception {
        File dir = Files.createTempDirectory("explorer").toFile();
        new File(dir, "b.txt").createNewFile();
        new File(dir, "a.zip").createNewFile();
        new File(dir, "sub").mkdir();
        LocalFileManager manager = new LocalFileManager();
        Result result = new Result();
        manager.load(dir.getAbsolutePath(), result);
        await(manager);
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
    }

    @Test
    public void deletesAFolderTree() throws Exception {
        File dir = Files.createTempDirectory("explorer").toFile();
        File sub = new File(dir, "sub");
        new File(sub, "inner").mkdirs();
        new File(sub, "inner/x.txt").createNewFile();
        new File(sub, "y.txt").createNewFile();
        LocalFileManager manager = new LocalFileManager();
        Result result = new Result();
        manager.delete(List.of(new FileItem(sub)), result);
        await(manager);
        assertFalse(sub.exists());
        assertNotNull(result.values.isEmpty() ? null : result.values.get(0));
        assertEquals(sub.getAbsolutePath(), ((String[]) result.values.get(0))[0]);
    }
}
