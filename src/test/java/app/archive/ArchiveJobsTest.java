package app.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.Robolectric;

import app.binder.attrs.ServiceBinder;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.service.TorteDorService;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** The archive screen's jobs through its controller: list, extract, compress, search, add, delete, rename. */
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
    File zip;
    File src;

    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<String> zipNames(File f) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile z = new ZipFile(f)) {
            z.stream().forEach(e -> names.add(e.getName()));
        }
        return names;
    }

    @Before
    public void setUp() throws Exception {
        // Environment.isExternalStorageManager (the file helpers' storage check) reads the first external storage folder,
        // which Robolectric leaves out: the device has one.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Archive.initializeEnv(tmp.newFolder("engine").getPath(), "");
        src = tmp.newFolder("src");
        Files.write(new File(src, "c.txt").toPath(), "gamma".getBytes(StandardCharsets.UTF_8));
        zip = new File(tmp.newFolder("zips"), "t.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("alpha".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("sub/b.txt"));
            out.write("beta".getBytes(StandardCharsets.UTF_8));
        }
        browser = new ArchiveBrowser();
    }

    /** Lists the archive into the tree and returns its root node. */
    FileInfo open() throws Exception {
        return open(zip, "UTF-8");
    }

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

    @Test
    public void listsAndExtracts() throws Exception {
        FileInfo root = open();
        FileItem sub = child(root, "sub");
        assertTrue(sub.isDirectory());
        assertTrue(child(sub, "b.txt") != null);

        File out = tmp.newFolder("out");
        Result extracted = new Result();
        browser.extract(Arrays.asList(root), Arrays.asList(out.getPath()), extracted, null, null, null, "UTF-8", "");
        waitFor(extracted::done);
        assertEquals(1L, extracted.success);
        assertEquals("beta", new String(Files.readAllBytes(new File(out, "sub/b.txt").toPath()), StandardCharsets.UTF_8));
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

    @Test
    public void compressesSelectedFiles() throws Exception {
        File made = new File(tmp.getRoot(), "made.zip");
        Result compressed = new Result();
        ArrayList items = new ArrayList(Arrays.asList(new FileItem(new File(src, "c.txt"))));
        browser.compressFiles(items, made.getPath(), compressed, null, "", "zip", -1, "UTF-8");
        waitFor(compressed::done);
        assertEquals(1L, compressed.success);
        assertEquals(Arrays.asList("c.txt"), zipNames(made));
    }

    @Test
    public void searchFindsNamesInsideArchives() throws Exception {
        Result searched = new Result();
        browser.search(tmp.getRoot().getPath(), "b.txt", searched);
        waitFor(searched::done);
        assertEquals(1L, searched.success);
        // The match lies in t.zip (sub/b.txt); results are gathered under the browser's search root.
        assertTrue(child(browser.getRootItem(), "b.txt") != null);
        assertTrue(child(browser.getRootItem(), "c.txt") == null);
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
