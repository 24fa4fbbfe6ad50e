/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served by any reachable registry):
 * the ad frame that app.crash.MultiModeWebViewClient mode 1 serves (nothing in the app builds mode 1).
 * c: its context; f: its listener proxy (null until set); l5(): the base url its web view loads
 * itself; k5(height): the height the frame last asked for.
 */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.RemoteException;

public final class zzs {
    /** The remote listener calls that mode 1 makes; each may fail across the binder. */
    public interface Listener {
        void X1(Object error) throws RemoteException;

        void R1(int errorCode) throws RemoteException;

        void L() throws RemoteException;

        void C1() throws RemoteException;

        void B1() throws RemoteException;
    }

    public Context c;
    public Listener f;
    public String baseUrl = "";
    public int height;

    public String l5() {
        return baseUrl;
    }

    public void k5(int height) {
        this.height = height;
    }
}
