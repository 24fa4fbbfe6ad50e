/*
 * Wraps an okio FileSystem so that opening a sink first creates any missing parent directories of
 * the target path; other calls go to the wrapped system unchanged.
 */
package diskcache;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

public final class DirectoryCreatingFileSystem extends ForwardingFileSystem {
    public DirectoryCreatingFileSystem(FileSystem fileSystem) {
        super(fileSystem);
    }

    @Override
    public final Sink sink(Path path, boolean z) throws IOException {
        Path parent = path.parent();
        // A root path has no parent, so no directory is created for it.
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(path, z);
    }
}
