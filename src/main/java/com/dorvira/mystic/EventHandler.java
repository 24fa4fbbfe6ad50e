package com.dorvira.mystic;

/**
 * Callbacks the native engine calls on the handler handed to initialize. Answers: 1 = continue,
 * 0 = no more, 257 = skip, 3840 = abort. A long buf is an engine slot that Archive.setString fills
 * with the answer (a password, a source path, a name in the archive or a new name).
 */
public interface EventHandler {
    int onQueryPassword(int index, int attempt, long buf);

    int onQueryFileName(int index, long buf, long reserved);

    int onQueryNameInArchive(int index, long buf);

    int onQueryNextArchiveFileName(int volume, String fileName, long buf);

    int onFileNameCollision(String path, long buf);

    int onNameInArchiveCollision(String name, long buf);

    int onNotifyActivityStart(int index, int count, boolean dummy);

    /** state 0 carries the totals, 1 an item's progress. */
    int onNotifyProgress(int index, int state, long total, long done, boolean dummy);

    int onNotifyActivityFinish(int index, int count, int status, boolean dummy);
}
