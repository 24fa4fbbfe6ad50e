/*
 * Presents several sorted image sources as one sorted list. The constructor primes a priority
 * queue with an iterator for each non-empty source. getItem polls the iterator whose current item
 * the comparator places first and records the order of polls as runs. Later lookups are then
 * answered by index arithmetic instead of merging again. The runs, queue and lastSource persist
 * between calls, so the merge only advances.
 */
package app.gallery;

import com.google.android.material.internal.j0_2;

import logging.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.PriorityQueue;

/**
 * An ImageSource that merges multiple children ImageSources so all the images
 * are in order.
 * 
 */
public final class MergedImageSource implements ImageSource {
	public final ImageSource[] sources;
	public final PriorityQueue queue;
	/**
	 * Each long packs a source index in its upper 32 bits and the run length in its lower 32, so
	 * incrementing the long lengthens the run.
	 */
	public long[] packedRuns;
	public int runCount;
	public final int[] countsPerSource;
	public int lastSource;

	/**
	 * Constructs a ImageSource that joins all the given ImageSources in sorted
	 * order.
	 */
	public MergedImageSource(ImageSource[] sources, int sort) {
		this.sources = sources.clone();
		// The merge order comes entirely from this comparator; sort 1 picks one variant, any other
		// value the other.
		queue = new PriorityQueue(4,
				sort == 1 ? new j0_2(5) : new j0_2(6));
		packedRuns = new long[16];
		runCount = 0;
		countsPerSource = new int[sources.length];
		lastSource = -1;
		queue.clear();
		for (int i = 0, length = this.sources.length; i < length; i++) {
			SourceIterator next = new SourceIterator(this.sources[i], i);
			if (next.moveNext()) {
				queue.add(next);
			}
		}
	}

	public ImageItem getItem(int position) {
		if (position < 0 || position > getCount()) {
			StringBuilder builder = new StringBuilder().append("index ").append(position)
					.append(" out of range max is ");
			Logger.appendAndLog(getCount(), builder);
			return null;
		}

		int total_loops = 0;
		int processed_items = 0;
		final int[] countsPerSource = this.countsPerSource;
		final ImageSource[] sources = this.sources;
		long[] packedRuns = this.packedRuns;
		final PriorityQueue queue = this.queue;

		// For runs (source 0, length 3) then (source 1, length 2), position 4 passes the first run
		// with 3 processed and source 0 at 3. It then lands in the second run, giving index 4 + 0
		// - 3 = 1 in source 1.
		if (total_loops < runCount) {
			int total = 0;
			Arrays.fill(countsPerSource, 0); // Initialize array
			do {
				long packedRun = packedRuns[total_loops];
				int runlength = (int) packedRun;
				int uniqueID = (int) (packedRun >> 32);
				total += runlength;
				if (total > position) {
					int index = position + countsPerSource[uniqueID]
							- processed_items;
					return sources[uniqueID].getItem(index);
				}
				processed_items = total;
				countsPerSource[uniqueID] += runlength;
			} while (++total_loops < runCount);
		}
		// Past the recorded runs, each poll extends the current run or starts a new one, doubling
		// the array when it is full. processed_items counts merged positions until it reaches the
		// one requested.
		for (;;) {
			SourceIterator next = (SourceIterator) queue.poll();
			if (next != null) {
				int uniqueID = next.sourceIndex;
				if (uniqueID == lastSource) {
					packedRuns[runCount - 1]++;
				} else {
					lastSource = uniqueID;
					int length = packedRuns.length;
					if (length == runCount) {
						long[] copy = new long[runCount * 2];
						System.arraycopy(packedRuns, 0, copy, 0, runCount);
						packedRuns = this.packedRuns = copy;
					}
					packedRuns[runCount++] = (((long) lastSource) << 32) | 1L;
				}
			}
			if (next == null) {
				break;
			}
			if (processed_items == position) {
				ImageItem res = next.currentItem;
				if (next.moveNext()) {
					queue.add(next);
				}
				return res;
			}
			if (next.moveNext()) {
				queue.add(next);
			}
			processed_items++;
		}
		return null;
	}

	public int getCount() {
		int total = 0;
		for (ImageSource source : sources) {
			total += source.getCount();
		}
		return total;
	}

	public HashMap getBuckets() {
		HashMap result = new HashMap();
		for (ImageSource source : sources) {
			result.putAll(source.getBuckets());
		}
		return result;
	}

	public void close() {
		for (ImageSource source : sources) {
			source.close();
		}
	}
}
