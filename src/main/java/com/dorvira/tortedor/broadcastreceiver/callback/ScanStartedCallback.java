/*
 * Told by MediaScanStartedListener when the media scanner starts.
 */
package com.dorvira.tortedor.broadcastreceiver.callback;

public interface ScanStartedCallback {

	void onScanStarted();
}
