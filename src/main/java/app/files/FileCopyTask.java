/*
 * Copies an InputStream, passed as the only task parameter, to the file at destPath in the
 * background. It returns 1L on success and 0L when the stream is null or any exception occurs.
 * destPath must be set before execution and is first rewritten by StorageUtils.makeUniquePath. Both
 * outcomes reach the base class handlers as a Long.
 */
package app.files;

import app.transfer.callbacks.TransferCallback;
import app.util3.StorageUtils;
import tasks.BaseSearchTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopyTask extends BaseSearchTask {
    public String destPath;

    @Override
    public final Object doInBackground(Object[] params) {
        InputStream inputStream = ((InputStream[]) params)[0];
        if (inputStream == null) {
            // A null stream returns before destPath is resolved.
            return 0L;
        } else {
            destPath = StorageUtils.makeUniquePath(0, destPath);
            try (InputStream source = inputStream;
                    OutputStream outputStream = new FileOutputStream(destPath)) {
                // The buffer holds 102400 bytes per read.
                byte[] buffer = new byte[102400];
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream, so the loop stops on any non-positive
                    // count.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                inputStream.close();
                outputStream.close();
                return 1L;
            } catch (Exception e) {
                // Any failure, including opening the destination, reports 0L.
                return 0L;
            }
        }
    }

    public FileCopyTask(long taskId, ArchiveStore store, TransferCallback callback) {
        super(taskId, store, callback);
    }

    @Override
    public final void onCancelled(Object result) {
        super.handleCancelled((Long) result);
    }

    @Override
    public final void onPostExecute(Object result) {
        super.handlePostExecute((Long) result);
    }
}
