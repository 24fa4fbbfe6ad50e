/*
 * Forwards every operation to the wrapped buffered stream and keeps a bytesRead counter beside it;
 * available() comes from that counter and the fixed limit, never from the wrapped stream.
 * read(byte[]) goes through the three-argument read, so each such call is counted once.
 */
package app.imageloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a buffered stream of known length and reports the remaining byte count from it.
 */
public final class LimitedInputStream extends InputStream {

    public final BufferedInputStream wrapped;
    /**
     * Total length that available() measures against; set once by the constructor.
     */
    public final long limit;

    public long bytesRead;

    private long markedPosition;

    public LimitedInputStream(BufferedInputStream inputStream, long limitBytes) {
        wrapped = inputStream;
        limit = limitBytes;
    }

    @Override
    public synchronized int available() {
        // With limit 1000 and bytesRead 400 this returns 600; the long difference is cast to int.
        return (int) (limit - bytesRead);
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int limit) {
        markedPosition = bytesRead;
        wrapped.mark(limit);
    }

    @Override
    public int read() throws IOException {
        bytesRead++;
        return wrapped.read();
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
        bytesRead = markedPosition;
    }

    @Override
    public long skip(long amount) throws IOException {
        long skipped = wrapped.skip(amount);
        bytesRead += skipped;
        return skipped;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = wrapped.read(buffer, offset, length);
        if (count > 0) {
            bytesRead += count;
        }
        return count;
    }
}
