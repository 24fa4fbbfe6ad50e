/*
 * Adds transfer lifecycle events, each given the current TransferStats and, for some, a FileNode.
 */
package app.transfer.callbacks;

import models.FileNode;
import models.TransferStats;

public interface TransferCallback extends RequestCallback {
	void onStart(TransferStats stats);

	void onReceive(TransferStats stats, FileNode data);

	void onUpdate(TransferStats stats, FileNode data);

	void onCancel(TransferStats stats);

	void onRequest(TransferStats stats, FileNode files);
}
