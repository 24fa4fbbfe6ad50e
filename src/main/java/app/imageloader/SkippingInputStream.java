/*
 * Turns one skip call into a loop over the wrapped stream's skip, so callers get the whole count
 * unless the data runs out.
 */
package app.imageloader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the full requested amount, reading single bytes whenever the wrapped stream
 * skips nothing, and stops early only at the end of the stream.
 */
public final class SkippingInputStream extends FilterInputStream {

    public SkippingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public long skip(long amount) throws IOException {
        long skipped = 0L;

        while (skipped < amount) {
            long nextSkip = in.skip(amount - skipped);

            // A zero skip is not taken as the end; a one-byte read decides, and a byte that is
            // read counts as one skipped.
            if (nextSkip == 0L) {
                int read = read();
                if (read < 0) {
                    break;
                }

                nextSkip = 1L;
            }

            skipped += nextSkip;
        }

        return skipped;
    }
}
