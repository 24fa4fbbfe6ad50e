/*
 * Runs TransferTask on real temporary folders without the service. run sets the task's sources,
 * destination and options, starts it on its own thread and waits until the Listener records an
 * outcome. Listener turns each ending into a value in its done list. answer builds a
 * RequestExecutor that replies to each duplicate prompt with a fixed option, so a test can choose
 * rename or skip and see which names were asked about. Each task gets a fresh id from the
 * manager's taskIdCounter.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dorvira.example.data.FileItem;
import com.dorvira.tortedor.StartTest;

import app.transfer.callbacks.RequestExecutor;
import app.transfer.callbacks.TransferCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import local.LocalFileManager;
import models.FileNode;
import models.TransferStats;
import options.TransferOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Copy and move as home.ExplorerFragment.performDragOperation starts them (a TransferTask or,
 * within one storage, a MoveTask registered with the explorer's LocalFileManager) change the real
 * files: a folder tree is copied; an existing target is asked about and the answer (rename, skip) is
 * followed. The plain move from the start: ExplorerStartJobsTest.droppedFileMovesIntoTheFolder.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorerTransferTaskTest {

    /** Runs task on a worker thread as the service does and returns its end result (1, 0 or 2). */
    static Object run(TransferTask task, File destination, File... sources) throws Exception {
        // Each source file is wrapped as a FileItem, the element type of the task's sources array.
        List<FileItem> items = new ArrayList<>();
        for (File source : sources) {
            items.add(new FileItem(source));
        }
        task.sources = items.toArray(new FileItem[0]);
        task.destination = destination.getPath();
        task.options = new TransferOptions();
        Thread worker = new Thread(task);
        worker.start();
        // The callback is cast back to Listener, so run works only for tasks that were built with
        // a Listener.
        List<Object> done = ((Listener) task.callback).done;
        // Fails the test if no outcome arrives within waitFor's limit; otherwise the first
        // recorded value is the result.
        assertTrue(StartTest.waitFor(() -> !done.isEmpty()));
        // The result is 1L on onSuccess, 2L on onFailure2, or the int or object passed to
        // onProgress or onError.
        return done.get(0);
    }

    /** Records how a task ended; also the quiet callback of the service's copy (ShellTorteDorServiceTest). */
    public static final class Listener implements TransferCallback<Long, FileNode> {
        /**
         * Only the ending callbacks append here; start, receive, update, cancel and request
         * notices are ignored.
         */
        final List<Object> done = new ArrayList<>();
        @Override public void onStart(TransferStats stats) { }
        @Override public void onReceive(TransferStats stats, FileNode data) { }
        @Override public void onUpdate(TransferStats stats, FileNode data) { }
        @Override public void onCancel(TransferStats stats) { }
        @Override public void onRequest(TransferStats stats, FileNode files) { }
        @Override public void onSuccess(Long value) { done.add(1L); }
        @Override public void onProgress(int errorCode) { done.add(errorCode); }
        @Override public void onError(Object error) { done.add(error); }
        @Override public void onFailure2(Long value) { done.add(2L); }
        @Override public void onComplete() { }
    }

    /** Answers every duplicate question with option (3 rename, 4 skip), recording the asked names. */
    static RequestExecutor answer(final int option, final List<String> asked) {
        // Called for each clash; node.name is the name that already exists at the target.
        return (code, stats, node, callback) -> {
            asked.add(node.name);
            Bundle bundle = new Bundle();
            // The reply carries option 3 or 4 under option_type, with appy_all sent as false.
            bundle.putInt("query_type", 1);
            bundle.putInt("option_type", option);
            bundle.putBoolean("appy_all", false);
            callback.onResult(bundle);
        };
    }

    static File file(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        // Creates missing parent folders, so names with sub-paths such as sub/a.txt work.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static String read(File f) throws Exception {
        // Both file and read use UTF-8, so the text read back matches the text written.
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void copiesFolderTreeAndKeepsSources() throws Exception {
        File src = Files.createTempDirectory("src").toFile();
        File dst = Files.createTempDirectory("dst").toFile();
        File folder = new File(src, "docs");
        file(folder, "sub/a.txt", "alpha");
        LocalFileManager manager = new LocalFileManager();
        TransferTask task = new TransferTask(manager.taskIdCounter.getAndIncrement(), manager, new Listener(),
                answer(4, new ArrayList<>()), false);
        // Copying the folder docs recreates docs/sub/a.txt under dst and leaves the source in
        // place.
        assertEquals(1L, run(task, dst, folder));
        assertEquals("alpha", read(new File(dst, "docs/sub/a.txt")));
        assertTrue(new File(folder, "sub/a.txt").exists());
    }

    @Test
    public void existingTargetIsAskedAboutAndRenamedOrSkipped() throws Exception {
        File src = Files.createTempDirectory("src").toFile();
        File dst = Files.createTempDirectory("dst").toFile();
        File a = file(src, "a.txt", "new");
        file(dst, "a.txt", "old");
        LocalFileManager manager = new LocalFileManager();
        List<String> asked = new ArrayList<>();
        TransferTask rename = new TransferTask(manager.taskIdCounter.getAndIncrement(), manager, new Listener(),
                answer(3, asked), true);
        assertEquals(1L, run(rename, dst, a));
        assertEquals("a.txt", asked.get(0));
        assertEquals("old", read(new File(dst, "a.txt")));
        // The rename answer keeps the old target and writes the incoming file as a (1).txt.
        assertEquals("new", read(new File(dst, "a (1).txt")));
        assertFalse(a.exists());

        // Recreates a.txt in src, because the move above removed it.
        File b = file(src, "a.txt", "newer");
        TransferTask skip = new TransferTask(manager.taskIdCounter.getAndIncrement(), manager, new Listener(),
                answer(4, asked), false);
        // A skipped file still ends in success (1L); the target keeps "old", and the source stays
        // because this task copies.
        assertEquals(1L, run(skip, dst, b));
        assertEquals("old", read(new File(dst, "a.txt")));
        assertTrue(b.exists());
    }
}
