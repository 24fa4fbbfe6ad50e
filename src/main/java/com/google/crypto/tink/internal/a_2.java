/*
 * One of the app's merged classes (its callers name it by this build name): a holder of two values,
 * b and c, whose meaning each caller gives (a set of placements, a database, a preferences editor
 * and its key, a pending task and its service, a node of a chain). As kind 13 it is the listener of
 * the return ad (b: the ReturnAdTracker, c: the activity it is shown on): once the ad is over or
 * could not be shown, the next one is loaded for the next return.
 */
package com.google.crypto.tink.internal;

import androidx.lifecycle.LifecycleOwner;

import ad.result.AdListener;
import app.ads.ReturnAdTracker;

public final class a_2 implements AdListener {
    public final int a;
    public Object b;
    public Object c;

    public a_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    /** A holder of one value (app.json2.ApiCallbacks' EditText). */
    public a_2(android.widget.EditText b) {
        this(0, b, null);
    }

    /** A holder whose two values are set later. */
    public a_2(int kind, boolean unused) {
        this(kind, null, null);
    }

    private void loadNext() {
        if (a == 13) {
            ((ReturnAdTracker) b).observer.attach((LifecycleOwner) c);
        }
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onAdLoaded(String info) {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onHidden(String info) {
        loadNext();
    }

    @Override
    public void onDisplayFailed(String info) {
        loadNext();
    }

    @Override
    public void onDisplayed(String info) {
    }

    @Override
    public void onLoadStarted() {
    }
}
