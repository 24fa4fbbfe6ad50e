package app.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvira.mystic.Archive;
import com.dorvira.mystic.EventHandler;
import com.dorvira.tortedor.core.FileInfo;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The archive engine (libmystic's stand-in) behind AlzArchive and ArchiveFileStream. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveEngineTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Answers the engine as the tasks do: a password, source paths, names, collision choices. */
    static class Answers implements EventHandler {
        String password = "";
        final List<String> sources = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        int collision = 1;
        String newName;
        final List<Integer> finished = new ArrayList<>();
        int passwordQueries;

        public int onQueryPassword(int index, int attempt, long buf) {
            passwordQueries++;
            if (password.isEmpty()) return 3840;
            Archive.setString(buf, password);
            return 1;
        }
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
        Archive.initializeEnv(tmp.newFolder("engine").getPath(), "");
        src = tmp.newFolder("src");
        write(new File(src, "a.txt"), "alpha");
        new File(src, "sub").mkdir();
        write(new File(src, "sub/b.txt"), "beta ünï");
    }

    static void write(File f, String s) throws Exception {
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static AlzArchive open(File f, Answers answers) {
        AlzArchive archive = new AlzArchive();
        archive.attachHandler(answers);
        assertEquals(1, archive.openArchive(f.getPath(), ""));
        return archive;
    }

    static List<String> names(AlzArchive archive) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < archive.countFiles(); i++) {
            FileInfo info = archive.getFileInfo2(i, "");
            names.add(info.getRelativePath() + (info.isDirectory() ? "/" : ""));
        }
        return names;
    }

    File zip() throws Exception {
        File f = tmp.newFile("t.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("alpha".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("sub/"));
            out.putNextEntry(new ZipEntry("sub/b.txt"));
            out.write("beta ünï".getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    void checkExtractAll(File archiveFile, Answers answers) throws Exception {
        AlzArchive archive = open(archiveFile, answers);
        assertTrue(names(archive).contains("sub/b.txt"));
        File out = new File(tmp.getRoot(), "out-" + archiveFile.getName());
        assertEquals(1, archive.extractAll(out.getPath(), new ArchiveFileStream()));
        assertEquals("alpha", read(new File(out, "a.txt")));
        assertEquals("beta ünï", read(new File(out, "sub/b.txt")));
        archive.release();
    }

    @Test
    public void listsAndExtractsZip7zAndTarGz() throws Exception {
        checkExtractAll(zip(), new Answers());

        File sevenZ = tmp.newFile("t.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(sevenZ)) {
            for (String n : new String[]{"a.txt", "sub/b.txt"}) {
                SevenZArchiveEntry e = out.createArchiveEntry(new File(src, n), n);
                out.putArchiveEntry(e);
                out.write(Files.readAllBytes(new File(src, n).toPath()));
                out.closeArchiveEntry();
            }
        }
        checkExtractAll(sevenZ, new Answers());

        File tgz = tmp.newFile("t.tar.gz");
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new GzipCompressorOutputStream(new FileOutputStream(tgz)))) {
            out.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
            for (String n : new String[]{"a.txt", "sub/b.txt"}) {
                out.putArchiveEntry(new TarArchiveEntry(new File(src, n), n));
                out.write(Files.readAllBytes(new File(src, n).toPath()));
                out.closeArchiveEntry();
            }
        }
        checkExtractAll(tgz, new Answers());
    }

    @Test
    public void extractsPasswordZipAndRefusesWrongPassword() throws Exception {
        File f = new File(tmp.getRoot(), "p.zip");
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(true);
        params.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        try (ZipFile zf = new ZipFile(f, "secret".toCharArray())) {
            zf.addFile(new File(src, "a.txt"), params);
        }
        Answers wrong = new Answers();
        wrong.password = "nope";
        AlzArchive archive = open(f, wrong);
        assertEquals(1, archive.getFileInfo2(0, "").depth);
        File out = new File(tmp.getRoot(), "p-out");
        assertEquals(33554688, archive.extractAll(out.getPath(), new ArchiveFileStream()));
        assertFalse(new File(out, "a.txt").exists());
        archive.release();

        Answers right = new Answers();
        right.password = "secret";
        archive = open(f, right);
        assertEquals(1, archive.extractAll(out.getPath(), new ArchiveFileStream()));
        assertEquals("alpha", read(new File(out, "a.txt")));
        // A second run meets the extracted file: skipping keeps it as it was.
        write(new File(out, "a.txt"), "kept");
        right.collision = 257;
        assertEquals(1, archive.extractAll(out.getPath(), new ArchiveFileStream()));
        assertEquals("kept", read(new File(out, "a.txt")));
        archive.release();
    }

    @Test
    public void createsAddsDeletesAndRenames() throws Exception {
        Answers answers = new Answers();
        AlzArchive archive = new AlzArchive();
        archive.attachHandler(answers);
        answers.sources.add(new File(src, "a.txt").getPath());
        answers.names.add("a.txt");
        answers.sources.add(new File(src, "sub").getPath());
        answers.names.add("sub");
        answers.sources.add(new File(src, "sub/b.txt").getPath());
        answers.names.add("sub/b.txt");
        File zip = new File(tmp.getRoot(), "new.zip");
        assertEquals(1, archive.createFile(zip.getPath(), "", 1, 3, 0, new ArchiveFileStream()));
        // alz and egg cannot be written by this engine
        assertEquals(33558016, archive.createFile(new File(tmp.getRoot(), "new.alz").getPath(), "", 2, 3, 0, null));
        archive.release();

        archive = open(zip, answers);
        assertEquals(List.of("a.txt", "sub/", "sub/b.txt"), names(archive));
        answers.sources.clear();
        answers.names.clear();
        write(new File(src, "c.txt"), "gamma");
        answers.sources.add(new File(src, "c.txt").getPath());
        answers.names.add("a.txt");
        answers.newName = "a (2).txt";
        File added = new File(tmp.getRoot(), "added.zip");
        assertEquals(1, archive.addFile(added.getPath(), 1, new ArchiveFileStream()));
        archive.release();

        archive = open(added, answers);
        assertEquals(List.of("a.txt", "sub/", "sub/b.txt", "a (2).txt"), names(archive));
        File deleted = new File(tmp.getRoot(), "deleted.zip");
        assertEquals(1, archive.deleteFiles(deleted.getPath(), new int[]{0}, null));
        answers.names.clear();
        answers.names.add("renamed/b.txt");
        File renamed = new File(tmp.getRoot(), "renamed.zip");
        assertEquals(1, archive.renameFiles(renamed.getPath(), new int[]{2}, new ArchiveFileStream()));
        archive.release();

        archive = open(deleted, answers);
        assertEquals(List.of("sub/", "sub/b.txt", "a (2).txt"), names(archive));
        archive.release();
        archive = open(renamed, answers);
        assertEquals(List.of("a.txt", "sub/", "renamed/b.txt", "a (2).txt"), names(archive));
        File out = new File(tmp.getRoot(), "r-out");
        assertEquals(1, archive.extractAll(out.getPath(), null));
        assertEquals("beta ünï", read(new File(out, "renamed/b.txt")));
        assertEquals("gamma", read(new File(out, "a (2).txt")));
        archive.release();
    }
}
