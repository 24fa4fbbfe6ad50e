/*
 * Presents several MediaSources as one, merging them lazily through a priority queue that holds
 * one SourceCursor per non-empty source. getItem first replays the recorded runs (stretches of
 * consecutive merged items from the same source) to locate an index already merged. Otherwise it
 * keeps polling the queue and extending the runs until it reaches the requested index. Count,
 * metadata and close combine or forward to every source.
 */
package thumbnail;


import android.util.Log;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.PriorityQueue;


public final class MergedMediaSource implements MediaSource {
    public final MediaSource[] sources;
    public final PriorityQueue queue;
    // Each run holds its source index in the high 32 bits and its length in the low 32 bits.
    public long[] runs;
    /**
     * Number of used entries in runs; entries beyond it are spare capacity.
     */
    public int runCount;
    /**
     * Scratch array shared by every getItem call. It holds, per source, how many of that source's
     * items lie before the run being examined.
     */
    public final int[] offsets;
    /**
     * Source of the most recently merged item, -1 before anything has been merged. It decides
     * whether a polled item extends the last run.
     */
    public int lastSource;

    public MergedMediaSource(MediaSource[] mediaSources, int sortOrder) {
        this.runs = new long[16];
        this.runCount = 0;
        this.lastSource = -1;
        // The array is cloned, so later changes to the caller's array do not alter which sources
        // are merged.
        this.sources = (MediaSource[]) mediaSources.clone();
        // sortOrder 1 takes the oldest item first, any other value the newest (date taken, then
        // the source's position). The queue uses that ordering to pick which cursor supplies the
        // next merged item.
        Comparator<SourceCursor> ascending = (a, b) -> a.dateTaken != b.dateTaken
                ? Long.compare(a.dateTaken, b.dateTaken) : Integer.compare(a.sourceIndex, b.sourceIndex);
        Comparator<SourceCursor> descending = (a, b) -> a.dateTaken != b.dateTaken
                ? Long.compare(b.dateTaken, a.dateTaken) : Integer.compare(a.sourceIndex, b.sourceIndex);
        this.queue = new PriorityQueue(4, sortOrder == 1 ? ascending : descending);
        this.offsets = new int[this.sources.length];
        this.queue.clear();
        int length = this.sources.length;
        for (int index = 0; index < length; index++) {
            SourceCursor sourceCursor = new SourceCursor(this.sources[index], index);
            // Sources that are empty from the start never enter the queue.
            if (sourceCursor.advance()) {
                this.queue.add(sourceCursor);
            }
        }
    }

    @Override // thumbnail.MediaSource
    public final MediaItem getItem(int index) {
        SourceCursor sourceCursor;
        // A negative index or one above getCount() is logged and yields null.
        if (index < 0 || index > getCount()) {
            Log.e("MergedMediaSource", "index " + index + " out of range max is " + getCount());
            return null;
        }
        // offsets are reset so the replay below counts each source's earlier items from zero.
        Arrays.fill(this.offsets, 0);
        int count = this.runCount;
        int run = 0;
        int passed = 0;
        // Example with runs (0,2), (1,3), (0,1) and index 4: the first run ends at 2, so
        // offsets[0] becomes 2. The second run ends at 5, which is greater than 4, so item 4-2+0 =
        // 2 of source 1 is returned.
        while (run < count) {
            long entry = this.runs[run];
            int runLength = (int) entry;
            int source = (int) (entry >> 32);
            int end = passed + runLength;
            if (end > index) {
                return this.sources[source].getItem((index - passed) + this.offsets[source]);
            }
            int[] offsets = this.offsets;
            offsets[source] = offsets[source] + runLength;
            run++;
            passed = end;
        }
        // Past the recorded runs, passed equals the number of items merged so far, and each poll
        // yields the next item in merged order.
        while (true) {
            sourceCursor = (SourceCursor) this.queue.poll();
            if (sourceCursor == null) {
                break;
            }
            // Same source as the previous item, so the length in the low 32 bits of the last run
            // grows by one.
            if (sourceCursor.sourceIndex == this.lastSource) {
                long[] runs = this.runs;
                int last = this.runCount - 1;
                runs[last] = runs[last] + 1;
            } else {
                this.lastSource = sourceCursor.sourceIndex;
                // A full runs array is doubled, for example from 16 to 32 entries, keeping the
                // existing runs.
                if (this.runs.length == this.runCount) {
                    long[] grown = new long[this.runCount * 2];
                    System.arraycopy(this.runs, 0, grown, 0, this.runCount);
                    this.runs = grown;
                }
                long[] runs = this.runs;
                int slot = this.runCount;
                this.runCount = slot + 1;
                // Starts a run of length 1 with the source index packed into the high 32 bits.
                runs[slot] = 1L | ((long) this.lastSource << 32);
            }
            // Items before index are merged and recorded but not returned. A cursor goes back into
            // the queue only if its source still has items.
            if (passed != index) {
                if (sourceCursor.advance()) {
                    this.queue.add(sourceCursor);
                }
                passed++;
            } else {
                // The item is captured before advance replaces the cursor's current item with the
                // next one.
                MediaItem mediaItem = sourceCursor.item;
                if (sourceCursor.advance()) {
                    this.queue.add(sourceCursor);
                }
                return mediaItem;
            }
        }
        // The queue ran empty before index was reached.
        return null;
    }

    @Override // thumbnail.MediaSource
    public final HashMap getMetadata() {
        HashMap hashMap = new HashMap();
        for (MediaSource mediaSource : this.sources) {
            hashMap.putAll(mediaSource.getMetadata());
        }
        return hashMap;
    }

    @Override // thumbnail.MediaSource
    public final void close() {
        for (MediaSource mediaSource : this.sources) {
            mediaSource.close();
        }
    }

    @Override // thumbnail.MediaSource
    public final int getCount() {
        int i = 0;
        for (MediaSource mediaSource : this.sources) {
            i += mediaSource.getCount();
        }
        return i;
    }
}
