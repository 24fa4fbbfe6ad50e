/*
 * Mutable totals for a transfer: item count, byte total, peak and timing fields, plus a root
 * FileNode. The adders are plain unsynchronized increments.
 */
package models;

public final class TransferStats {
	public long count;

	public long endTime;

	public long peak;

	public long startTime;

	public long totalBytes;

	public long elapsedMillis;

	public final FileNode root = new FileNode();

	public final void incrementCount() {
		++this.count;
	}

	public final void addBytes(final long bytes) {
		this.totalBytes += bytes;
	}

}
