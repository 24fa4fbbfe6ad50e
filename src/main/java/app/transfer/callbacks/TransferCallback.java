/*
 * Adds transfer lifecycle events, each given the current TransferStats and, for some, a FileNode.
 */
package app.transfer.callbacks;

import models.FileNode;
import models.TransferStats;

public interface TransferCallback<T, N extends FileNode> extends RequestCallback<T> {
	void onStart(TransferStats stats);

	void onReceive(TransferStats stats, N data);

	void onUpdate(TransferStats stats, N data);

	void onCancel(TransferStats stats);

	void onRequest(TransferStats stats, N files);
}
