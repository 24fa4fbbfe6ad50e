package app.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import app.media.ThumbnailItem;
import app.viewer.BitmapCallback;
import archive.ArchiveManager;

import app.transfer.callbacks.RequestCallback;
import app.transfer.callbacks.TransferCallback;

import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.Archive;
import com.dorvira.tortedor.core.FileInfo;

import models.FileNode;
import models.TransferStats;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** The archive controller's jobs that ArchiveStartJobsTest does not reach from the start: the chosen name encoding, pictures inside archives. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveJobsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Records how a task ended. */
    static class Result implements TransferCallback {
        Object success;
        Integer error;
        boolean cancelled;

        boolean done() {
            return success != null || error != null || cancelled;
        }

        public void onSuccess(Object value) { success = value; }
        public void onProgress(int status) { error = status; }
        public void onError(Object error) { }
        public void onFailure2(Object value) { cancelled = true; }
        public void onComplete() { }
        public void onStart(TransferStats stats) { }
        public void onReceive(TransferStats stats, FileNode data) { }
        public void onUpdate(TransferStats stats, FileNode data) { }
        public void onCancel(TransferStats stats) { cancelled = true; }
        public void onRequest(TransferStats stats, FileNode files) { }
    }

    ArchiveBrowser browser;

    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // Environment.isExternalStorageManager (the file helpers' storage check) reads the first external storage folder,
        // which Robolectric leaves out: the device has one.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Archive.initializeEnv(tmp.newFolder("engine").getPath(), "");
        browser = new ArchiveBrowser();
    }

    /** Lists the archive into the tree and returns its root node. */
    FileInfo open(File archive, String encoding) throws Exception {
        Result listed = new Result();
        browser.openArchive(archive.getPath(), new RequestCallback() {
            public void onSuccess(Object value) { listed.success = value; }
            public void onProgress(int status) { listed.error = status; }
            public void onError(Object error) { }
            public void onFailure2(Object value) { listed.cancelled = true; }
            public void onComplete() { }
        }, encoding, false, "");
        waitFor(listed::done);
        return (FileInfo) listed.success;
    }

    static FileItem child(FileItem folder, String name) {
        for (int i = 0; i < folder.getChildCount(false); i++) {
            if (name.equals(folder.getChild(i).getName())) {
                return folder.getChild(i);
            }
        }
        return null;
    }

    /** The encoding popup's job: names stored in EUC-KR are listed right once that encoding is chosen. */
    @Test
    public void listsNamesInTheChosenEncoding() throws Exception {
        File korean = new File(tmp.getRoot(), "k.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(korean), Charset.forName("EUC-KR"))) {
            out.putNextEntry(new ZipEntry("\uac00\ub098.txt"));
            out.write("ga".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(child(open(korean, "EUC-KR"), "\uac00\ub098.txt") != null);
    }

    /** Thumbnails of pictures inside an archive: the viewer's queue extracts the entry to the cache and hands back its bitmap. */
    @Test
    public void extractsArchivePicturesForThumbnails() throws Exception {
        File pics = new File(tmp.getRoot(), "pics.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(pics))) {
            out.putNextEntry(new ZipEntry("p.png"));
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        ArchiveManager session = ArchiveManager.getInstance();
        session.archiveInfo = open(pics, "UTF-8");
        Bitmap[] got = new Bitmap[1];
        session.enqueue(new ThumbnailItem(0, "UTF-8", 8, 6, new BitmapCallback() {
            public void setRequestId(long requestId) { }
            public void onBitmapLoaded(Bitmap bitmap) { got[0] = bitmap; }
        }));
        waitFor(() -> got[0] != null);
        assertTrue(new File(session.resolveEntryPath("p.png")).isFile());
        assertEquals(8, got[0].getWidth());
    }
}
