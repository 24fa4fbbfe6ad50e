/*
 * Receives a broadcast and, when a fragment has been attached through the public callback field,
 * tells that fragment the locale changed; with no callback set it does nothing.
 */
package com.dorvira.tortedor.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import receiver.LocaleChangeCallback;

public class LocaleChangedListener extends BroadcastReceiver {
    public LocaleChangeCallback callback;

    public final void onReceive(Context context, Intent intent) {
        if (this.callback != null) {
            this.callback.onLocaleChanged();
        }
    }
}
