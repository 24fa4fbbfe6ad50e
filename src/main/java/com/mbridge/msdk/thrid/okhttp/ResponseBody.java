/*
 * Represents an HTTP response body whose bytes come from a buffered source. The two create
 * factories wrap either a byte array or an existing source in an anonymous subclass. string() and
 * byteStream() both read from source(), and charset() picks the charset used for decoding. Because
 * string() closes the source when it finishes, the body can be read only once.
 */
package com.mbridge.msdk.thrid.okhttp;

import com.google.protobuf.b2_2;
import com.mbridge.msdk.thrid.okhttp.internal.Util;
import com.mbridge.msdk.thrid.okio.Buffer;
import com.mbridge.msdk.thrid.okio.BufferedSource;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public abstract class ResponseBody implements Closeable {

    public static ResponseBody create(final MediaType contentType, byte[] content) {
        Buffer buffer = new Buffer().write(content);
        // The length is taken from the array, so a 5-byte array gives a contentLength of 5.
        return create(contentType, content.length, buffer);
    }

    public abstract MediaType contentType();

    public abstract long contentLength();

    private Charset charset() {
        MediaType contentType = this.contentType();
        // Falls back to UTF-8 when there is no content type or the content type names no charset.
        return contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
    }

    public final InputStream byteStream() {
        return this.source().inputStream();
    }

    public abstract BufferedSource source();

    public final String string() throws IOException {
        BufferedSource source = this.source();

        String result;
        try {
            // A byte order mark at the start of the source takes precedence over the charset from
            // the content type.
            Charset charset = Util.bomAwareCharset(source, this.charset());
            result = source.readString(charset);
        } finally {
            // Closing the source in finally releases it even when decoding fails, so a later read
            // finds the source already closed.
            Util.closeQuietly(source);
        }
        return result;
    }

    @Override
    public void close() {
        Util.closeQuietly(this.source());
    }
    public static ResponseBody create(final MediaType contentType, final long contentLength, final BufferedSource source) {
        // A null source gives a null body rather than an exception, so callers must check the
        // result.
        if (source == null) {
            b2_2.s("source == null");
            return null;
        }
        return new ResponseBody() {
            public MediaType contentType() {
                return contentType;
            }

            public long contentLength() {
                return contentLength;
            }

            public BufferedSource source() {
                return source;
            }
        };

    }
}
