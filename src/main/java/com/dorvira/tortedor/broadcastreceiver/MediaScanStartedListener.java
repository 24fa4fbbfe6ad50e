/*
 * Receiver that forwards each broadcast it gets to an optional scan-started callback and, when
 * notifyStarted is set, shows a start toast and unregisters itself.
 */
package com.dorvira.tortedor.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.broadcastreceiver.callback.ScanStartedCallback;

public class MediaScanStartedListener extends BroadcastReceiver {
    /**
     * Neither field is set here; they default to null and false, and, being package-private, can
     * be assigned only by code in this package.
     */
    ScanStartedCallback callback;
    boolean notifyStarted;

    public void unregister(Context context) {
        context.unregisterReceiver(this);
        callback = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onScanStarted();
        }

        if (notifyStarted) {
            Toast.makeText(context, R.string.media_scanner_start, Toast.LENGTH_SHORT).show();
            unregister(context);
        }
    }
}
