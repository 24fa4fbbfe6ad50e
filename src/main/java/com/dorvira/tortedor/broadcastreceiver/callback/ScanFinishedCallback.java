/*
 * Told by MediaScanFinishedListener when the media scanner has finished.
 */
package com.dorvira.tortedor.broadcastreceiver.callback;

public interface ScanFinishedCallback {

	void onScanFinished();
}
