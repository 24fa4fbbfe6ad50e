/*
 * An immutable pair of long bounds, taken from position and length.
 */
package media.cache;

public final class CacheRange {
    public final long start;
    public final long end;

    public CacheRange(long position, long length) {
        this.start = position;
        this.end = length;
    }
}
