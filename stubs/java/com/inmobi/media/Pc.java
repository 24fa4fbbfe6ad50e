// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the member that
// app.ad.collect.AdEventLambda calls (a library case; nothing in the app builds it). Ad networking is
// not rebuilt: the call does nothing and returns kotlin.Unit.
package com.inmobi.media;

import com.inmobi.ads.InMobiNative;

public final class Pc {
    public static Object a(boolean flag, Pc owner, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }
}
