/*
 * Turns the app's own mounted and unmounted broadcasts into onMediaMounted or onMediaUnmounted
 * calls carrying the intent's "path" extra. The constructor registers the receiver on the given
 * activity, so delivery starts as soon as the object is built. It keeps the listener as a Fragment
 * and casts it back each time it notifies.
 */
package com.dorvira.tortedor.broadcastreceiver;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import receiver.MediaMountCallback;

public class MediaMountListener extends BroadcastReceiver {
    public Fragment callback;

    public MediaMountListener(Activity activity, MediaMountCallback listener) {
        // The listener must also be a Fragment, or this cast throws ClassCastException.
        this.callback = (Fragment) listener;

        IntentFilter filter = new IntentFilter("com.dorvira.tortedor.MEDIA_UNMOUNTED");
        filter.addAction("com.dorvira.tortedor.MEDIA_MOUNTED");
        activity.registerReceiver(this, filter, 4);
    }

    public final void onReceive(Context context, Intent intent) {
        if (this.callback != null) {
            String path;
            if (intent != null && intent.getExtras() != null) {
                path = intent.getExtras().getString("path");
            } else {
                // A missing intent or missing extras give an empty path, but extras without a
                // "path" key give null.
                path = "";
            }

            if (intent.getAction().equals("com.dorvira.tortedor.MEDIA_MOUNTED")) {
                ((MediaMountCallback) this.callback).onMediaMounted(path);
            } else if (intent.getAction().equals("com.dorvira.tortedor.MEDIA_UNMOUNTED")) {
                ((MediaMountCallback) this.callback).onMediaUnmounted(path);
            }
        }
    }
}
