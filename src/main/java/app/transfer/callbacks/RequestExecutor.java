/*
 * Executes a coded request on a file node, answering through a BundleCallback.
 */
package app.transfer.callbacks;

import models.FileNode;
import models.TransferStats;

public interface RequestExecutor {
	void execute(int requestCode, TransferStats stats, FileNode details, BundleCallback callback);
}
