/*
 * One of the app's merged classes (its callers name it by this build name): a two-slot holder. For
 * a MAX native ad state it caches the rendered view (b) and the binder it was rendered with (c).
 */
package com.google.android.gms.internal.ads;

public final class ao {
    public final int a;
    public Object b;
    public Object c;

    public ao(int kind, boolean unused) {
        this.a = kind;
    }
}
