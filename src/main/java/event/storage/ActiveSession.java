/*
 * The temporary-files session of the running app: the start screen (CleanupAndLaunchTask) makes one
 * per process, after clearing the leftover "_AZTMP_" entries, with its root in the temp folder.
 */
package event.storage;

import java.io.File;

public final class ActiveSession {
    public static ActiveSession instance;

    public final int kind;
    /** The folder that holds this session's temporary files. */
    public File rootDir;
    /** Path of the entry the session works on, relative to rootDir; "" for none. */
    public String basePath = "";

    public ActiveSession(int kind) {
        this.kind = kind;
    }

    /** Makes sure the temp folder exists, so the session's files can be written from now on. */
    public void load() {
        if (rootDir != null && !rootDir.isDirectory()) {
            rootDir.mkdirs();
        }
    }
}
