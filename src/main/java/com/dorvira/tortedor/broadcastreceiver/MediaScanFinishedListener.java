/*
 * Receiver for the app's media-scan-finished broadcast that registers itself on construction and
 * forwards each broadcast to an optional callback. When built with notify true and a scan was
 * flagged as started in shared preferences, it shows a one-time toast, clears the flag and
 * unregisters itself.
 */
package com.dorvira.tortedor.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.broadcastreceiver.callback.ScanFinishedCallback;

public class MediaScanFinishedListener extends BroadcastReceiver {
    ScanFinishedCallback callback = null;
    SharedPreferences preferences;
    boolean notifyFinished = false;
    Context appContext;

    public MediaScanFinishedListener(Context context, ScanFinishedCallback cp, boolean notify) {
        callback = cp;
        appContext = context;
        notifyFinished = notify;
        context.registerReceiver(this, new IntentFilter("com.dorvira.tortedor.MEDIA_SCAN_FINISHED"));

        preferences = context.getSharedPreferences(context.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
    }
    /**
     * The platform throws IllegalArgumentException if the receiver is already unregistered, for
     * example after onReceive has done so.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this);
        callback  = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (callback != null) {
            callback.onScanFinished();
        }

        String key_start_mediascan = context.getString(R.string.key_start_mediascan);

        // Committing false means a later broadcast without a newly flagged scan shows no toast.
        if (preferences.getBoolean(key_start_mediascan, false) && notifyFinished) {
            Toast.makeText(context, R.string.media_scanner_finish, Toast.LENGTH_SHORT).show();
            preferences.edit().putBoolean(key_start_mediascan, false).commit();
            unregister(context);
        }
    }
}
