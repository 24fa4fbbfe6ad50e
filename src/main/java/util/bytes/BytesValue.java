/*
 * Wraps a byte array so that equality, hashing and toString all follow its contents, printing it
 * as hex. The constructor, copyOf and toByteArray each copy the bytes rather than share the
 * caller's array.
 */
package util.bytes;

import app.util.MiscUtils;

import java.util.Arrays;

public final class BytesValue
{
    public final byte[] bytes;

    /**
     * Copies the first length bytes. A length above source.length throws
     * ArrayIndexOutOfBoundsException, and a negative length throws NegativeArraySizeException.
     */
    public BytesValue(byte[] source, int length)
    {
        this.bytes = new byte[length];
        System.arraycopy(source, 0, this.bytes, 0, length);
    }

    public static BytesValue copyOf(byte[] data)
    {
        if (data == null)
        {
            throw new NullPointerException("data must be non-null");
        }

        int length = data.length;
        int count = length > data.length ? data.length : length;

        return new BytesValue(data, count);
    }

    public final byte[] toByteArray()
    {
        byte[] source = this.bytes;
        byte[] copy = new byte[source.length];

        System.arraycopy(source, 0, copy, 0, source.length);

        return copy;
    }

    @Override
    public final boolean equals(Object other)
    {
        // Also false for null, since instanceof fails on null.
        if (!(other instanceof BytesValue))
        {
            return false;
        }

        return Arrays.equals(((BytesValue) other).bytes, this.bytes);
    }

    @Override
    public final int hashCode()
    {
        // Content-based, so equal instances always give equal hashes, matching equals.
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString()
    {
        return "Bytes(" + MiscUtils.bytesToHex(this.bytes) + ")";
    }
}
