/*
 * Exercises AlzArchive on an AES-encrypted zip built with zip4j, with an EventHandler answering
 * the engine's password and collision questions. setUp points the engine at a fresh folder and
 * writes a small source tree before each test. open attaches the handler before openArchive, so
 * Answers receives the engine's callbacks from the start. The same Answers stays attached across
 * extractAll runs, so changing its fields between runs changes what the next run is told.
 */
package app.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorvira.mystic.Archive;
import com.dorvira.mystic.EventHandler;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The archive engine (libmystic's stand-in) behind AlzArchive and ArchiveFileStream: a wrong password is refused and a
 * skipped collision keeps the file. Listing, extraction, compression and the zip's add/delete/rename run from the start:
 * com.dorvira.tortedor.ArchiveStartJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveEngineTest {
    /**
     * TemporaryFolder gives each test a fresh root and removes it afterwards, so no files from one
     * run reach the next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Answers the engine as the tasks do: a password, source paths, names, collision choices. */
    static class Answers implements EventHandler {
        /**
         * While this is empty, onQueryPassword returns 3840 and writes nothing to the buffer.
         */
        String password = "";
        final List<String> sources = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        /**
         * Both collision callbacks return this value, so a test sets it before extractAll to
         * choose the answer.
         */
        int collision = 1;
        /**
         * When set, this is written into the engine's buffer on a collision; null leaves the
         * buffer as it is.
         */
        String newName;
        /**
         * Status of each onNotifyActivityFinish call, in call order.
         */
        final List<Integer> finished = new ArrayList<>();
        /**
         * Counts every password request, including the ones answered without a password.
         */
        int passwordQueries;

        /**
         * Writes the password into the native buffer at buf through Archive.setString and returns
         * 1.
         */
        public int onQueryPassword(int index, int attempt, long buf) {
            passwordQueries++;
            if (password.isEmpty()) return 3840;
            Archive.setString(buf, password);
            return 1;
        }
        /**
         * An index past the end of sources returns 0 with nothing written; within range it writes
         * the path and returns 1.
         */
        public int onQueryFileName(int index, long buf, long reserved) {
            if (index >= sources.size()) return 0;
            Archive.setString(buf, sources.get(index));
            return 1;
        }
        public int onQueryNameInArchive(int index, long buf) {
            if (index >= names.size()) return 0;
            Archive.setString(buf, names.get(index));
            return 1;
        }
        /**
         * No next archive name is ever given: 0, with nothing written.
         */
        public int onQueryNextArchiveFileName(int volume, String fileName, long buf) { return 0; }
        public int onFileNameCollision(String path, long buf) {
            if (newName != null) Archive.setString(buf, newName);
            return collision;
        }
        public int onNameInArchiveCollision(String name, long buf) {
            if (newName != null) Archive.setString(buf, newName);
            return collision;
        }
        public int onNotifyActivityStart(int index, int count, boolean dummy) { return 1; }
        public int onNotifyProgress(int index, int state, long total, long done, boolean dummy) { return 1; }
        /**
         * Records the status and lets the engine go on by returning 1.
         */
        public int onNotifyActivityFinish(int index, int count, int status, boolean dummy) {
            finished.add(status);
            return 1;
        }
    }

    File src;

    @Before
    public void setUp() throws Exception {
        // Environment.isExternalStorageManager (the file helpers' storage check) reads the first external storage folder,
        // which Robolectric leaves out: the device has one.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // Runs in setUp, so the engine's environment points at this test's own folder before any
        // archive is opened.
        Archive.initializeEnv(tmp.newFolder("engine").getPath(), "");
        src = tmp.newFolder("src");
        write(new File(src, "a.txt"), "alpha");
        new File(src, "sub").mkdir();
        // The non-ASCII text goes through UTF-8 in both write and read, so its bytes round-trip
        // unchanged.
        write(new File(src, "sub/b.txt"), "beta ünï");
    }

    static void write(File f, String s) throws Exception {
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The handler is attached before openArchive, so callbacks made while opening already reach
     * answers. An open that does not return 1 fails the test here.
     */
    static AlzArchive open(File f, Answers answers) {
        AlzArchive archive = new AlzArchive();
        archive.attachHandler(answers);
        assertEquals(1, archive.openArchive(f.getPath(), ""));
        return archive;
    }

    @Test
    public void extractsPasswordZipAndRefusesWrongPassword() throws Exception {
        File f = new File(tmp.getRoot(), "p.zip");
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(true);
        params.setEncryptionMethod(EncryptionMethod.AES);
        // try-with-resources closes the ZipFile, so the encrypted archive is complete on disk
        // before AlzArchive opens it.
        try (ZipFile zf = new ZipFile(f, "secret".toCharArray())) {
            zf.addFile(new File(src, "a.txt"), params);
        }
        Answers wrong = new Answers();
        wrong.password = "nope";
        AlzArchive archive = open(f, wrong);
        // Entry 0 is a.txt at the zip's root, and it reports depth 1 before any extraction is
        // tried.
        assertEquals(1, archive.getFileInfo2(0, "").depth);
        File out = new File(tmp.getRoot(), "p-out");
        assertEquals(33554688, archive.extractAll(out.getPath(), new ArchiveFileStream()));
        assertFalse(new File(out, "a.txt").exists());
        // The archive is released before the same file is opened again with another handler.
        archive.release();

        Answers right = new Answers();
        right.password = "secret";
        archive = open(f, right);
        // The out folder is the one the refused run used, and it has no a.txt yet.
        assertEquals(1, archive.extractAll(out.getPath(), new ArchiveFileStream()));
        assertEquals("alpha", read(new File(out, "a.txt")));
        // A second run meets the extracted file: skipping keeps it as it was.
        write(new File(out, "a.txt"), "kept");
        // The handler is still attached, so the next extractAll meets the existing a.txt and gets
        // 257 from the collision callback instead of the default 1.
        right.collision = 257;
        assertEquals(1, archive.extractAll(out.getPath(), new ArchiveFileStream()));
        assertEquals("kept", read(new File(out, "a.txt")));
        archive.release();
    }
}
