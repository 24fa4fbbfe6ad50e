/*
 * Tracks the cached spans of one key in a sorted set, along with lock ranges and metadata.
 * findSpan returns either the span that covers a position or a hole up to the next cached span.
 * getCachedLength uses it to count contiguous cached bytes from a position, or to return a gap's
 * length as a negative number.
 */
package media.cache;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public final class CachedContent {
    public final int id;
    public final String key;
    public final TreeSet<CacheFileSpan> spans;
    public final ArrayList<LockRange> lockRanges;
    public DefaultContentMetadata metadata;

    public CachedContent(int id, String key, DefaultContentMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
        this.spans = new TreeSet();
        this.lockRanges = new ArrayList();
    }

    public final long getCachedLength(long position, long length) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(position >= 0L);
        com.google.android.exoplayer2.util.Assertions.checkArgument(length >= 0L);
        CacheSpan span = this.findSpan(position, length);
        if(span.isHoleSpan()) {
            // A hole gives minus the smaller of its length and the requested length; an open-ended
            // hole counts as unbounded.
            return -Math.min(span.isOpenEnded()? Long.MAX_VALUE: span.length, length);
        } else {
            long endCount = position + length;
            // A sum past Long.MAX_VALUE wraps to a negative number, so it is clamped.
            if(endCount < 0L) {
                endCount = 9223372036854775807L;
            }

            long spanEnd = span.position + span.length;
            if(spanEnd < endCount) {
                // Merges following spans that start at or before spanEnd, and stops at a gap or
                // once the request is covered. Example: 0–100 plus 100–150, with position 20 and
                // length 200, returns 130.
                Iterator iterator = this.spans.tailSet((CacheFileSpan) span, false).iterator();

                while(iterator.hasNext()) {
                    CacheSpan next = (CacheFileSpan)iterator.next();
                    if(next.position > spanEnd) {
                        break;
                    }

                    spanEnd = Math.max(spanEnd, next.position + next.length);
                    if(spanEnd >= endCount) {
                        break;
                    }
                }
            }

            return Math.min(spanEnd - position, length);
        }
    }

    public final CacheFileSpan findSpan(long position, long length) {
        CacheFileSpan lookupSpan = new CacheFileSpan(this.key, position, -1L, -9223372036854775807L, null);
        TreeSet<CacheFileSpan> treeSet = this.spans;
        CacheFileSpan floorSpan = (CacheFileSpan)treeSet.floor(lookupSpan);
        if(floorSpan != null && floorSpan.position + floorSpan.length > position) {
            return floorSpan;
        } else {
            CacheSpan ceilSpan = (CacheFileSpan)treeSet.ceiling(lookupSpan);
            if(ceilSpan != null) {
                long holeLength = ceilSpan.position - position;
                // Example: position 50 with the next span at 80 gives a hole of 30. A length of -1
                // takes the whole hole, and with no later span the length is kept as given.
                length = length == -1L ? holeLength : Math.min(holeLength, length);
            }

            return new CacheFileSpan(this.key, position, length, -9223372036854775807L, null);
        }
    }

    public final boolean isLocked(long position, long length) {
        for(int i = 0; i < this.lockRanges.size(); ++i) {
            LockRange range = (LockRange)this.lockRanges.get(i);
            // A lock of length -1 covers everything from its start. A bounded lock must fully
            // contain a bounded request.
            if(range.length == -1L) {
                if(position >= range.start) {
                    return true;
                }
            } else if(length != -1L && range.start <= position && position + length <= range.start + range.length) {
                return true;
            }
        }

        return false;
    }

    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            CachedContent that = (CachedContent)o;
            return this.id == that.id && this.key.equals(that.key) && this.spans.equals(that.spans) && this.metadata.equals(that.metadata);
        } else {
            return false;
        }
    }

    /**
     * Spans are not hashed, but equal objects still share id, key and metadata.
     */
    public final int hashCode() {
        int result = this.id * 31 + this.key.hashCode();
        result = 31 * result + this.metadata.hashCode();
        return result;
    }
}
