/*
 * Forwards writes, flushes and closes to a wrapped okio Sink, but catches each IOException. A
 * caught exception sets hasErrors and is passed to the onException callback instead of reaching
 * the caller.
 */
package diskcache;

import java.io.EOFException;
import java.io.IOException;

import dispatch.MultiActionFunction;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class FaultTolerantSink extends ForwardingSink {
    public final MultiActionFunction onException;
    /**
     * Once set, it is never cleared, so every later write is discarded.
     */
    public boolean hasErrors;

    public FaultTolerantSink(Sink sink, MultiActionFunction multiActionFunction) {
        super(sink);
        this.onException = multiActionFunction;
    }

    @Override
    public final void write(Buffer buffer, long j) throws EOFException {
        // After a failure, further data is discarded instead of written.
        if (this.hasErrors) {
            // Skipping consumes the bytes as a real write would; skip throws EOFException if the
            // buffer holds fewer than j bytes.
            buffer.skip(j);
            return;
        }
        try {
            super.write(buffer, j);
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public final void flush() {
        // Flush and close still reach the wrapped sink after an error, and each new failure
        // invokes the callback again.
        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onException.invoke(e);
        }
    }
}
