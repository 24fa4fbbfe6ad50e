/*
 * The folder of the app's own files for crash reporting (the crash marker that
 * androidx.webkit.internal.a_2 looks for lives in rootDir). One instance per process, created on
 * first use by app.events.MultiTypeProvider.getInstance.
 */
package files;

import android.content.Context;

import java.io.File;

public final class FileStore {
    public static volatile FileStore instance;

    public final File rootDir;

    public FileStore(Context context) {
        this.rootDir = context.getFilesDir();
    }
}
