package archive;

import app.extract.callback.ExtractCallback;
import app.media.ThumbnailLoadTask;
import app.tortedor.AlzArchive;
import app.util3.StorageUtils;

import com.dorvira.example.data.FileItem;
import com.dorvira.tortedor.core.FileInfo;

import java.io.File;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * The archive whose pictures the list and the viewer show: its open AlzArchive, the archive's
 * node, the folder shown, the password, and the queue of picture requests that one loader task
 * works off. One instance at a time.
 */
public final class ArchiveManager {
    private static ArchiveManager instance;

    public AlzArchive archive;
    /** The archive's root node (FileInfo), whose parentPath is the archive file. */
    public FileInfo archiveInfo;
    public FileItem currentItem;
    public String password = "";
    public Object passwordTask;
    public Object passwordCallback;
    /** The loader task working off the queue, null while none runs. */
    public Object task;
    public final LinkedBlockingDeque queue = new LinkedBlockingDeque();

    public static synchronized ArchiveManager getInstance() {
        if (instance == null) {
            instance = new ArchiveManager();
        }
        return instance;
    }

    /** The instance while one exists, else null. */
    public static synchronized ArchiveManager current() {
        return instance;
    }

    /** The folder where this archive's entries are extracted to be shown: its cache folder. */
    public final String getArchivePath() {
        return getCacheFolder();
    }

    /** Key of an entry's picture in the caches: where the entry lies once extracted (resolveEntryPath). */
    public final String getCacheKey(String innerPath) {
        return getArchivePath() + File.separator + innerPath;
    }

    /** The folder where this archive's pictures are extracted for the thumbnails. */
    public final String getCacheFolder() {
        return StorageUtils.getExtractCacheDir() + File.separator + Integer.toHexString((this.archiveInfo != null ? this.archiveInfo.parentPath : "").hashCode());
    }

    /** Where an entry (its path inside the archive) lies once extracted to the cache folder. */
    public final String resolveEntryPath(String innerPath) {
        return getCacheFolder() + File.separator + innerPath;
    }

    /**
     * Queues a picture request (a LoadItem, or a ThumbnailItem for a scaled picture); one loader
     * task works the queue off and ends when it stays empty, so a new request starts a new one.
     */
    public final void enqueue(Object request) {
        this.queue.add(request);
        if (this.task == null && this.archiveInfo != null) {
            ThumbnailLoadTask loader = new ThumbnailLoadTask(this, (ExtractCallback) this.passwordCallback, this.password);
            this.task = loader;
            this.passwordTask = loader;
            loader.execute();
        }
    }

    /**
     * Drops the queued requests and closes the archive, so that a task may rewrite the archive
     * file; the next request opens it again.
     */
    public final void flush() {
        this.queue.clear();
        if (this.archive != null && this.archive.isOpen()) {
            this.archive.closeArchive();
        }
    }

    /** Opens the archive again when it was closed, with the archive node's encoding. */
    public final void reload() {
        if (this.archiveInfo == null) {
            return;
        }
        if (this.archive == null) {
            this.archive = new AlzArchive();
            this.archive.attachHandler(null);
        }
        if (!this.archive.isOpen()) {
            this.archive.openArchive(this.archiveInfo.parentPath, this.archiveInfo.extra);
        }
    }
}
