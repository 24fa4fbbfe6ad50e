/*
 * Holds the shared native-ad state: NativeAdListener looks up entries per NativeAd in
 * nativeAdEntries and starts its events in scope. The scope is built from a new job and a
 * CrashReporter.
 */
package app.ads3;

import java.util.LinkedHashMap;

import app.crash.CrashReporter;

import rl.f0_2;
import rl.o1;
import rl.s_2;
import rl.w_2;

import ul.k0_2;
import ul.l0_2;

public final class AdRegistry {
    public static final LinkedHashMap nativeAdEntries = new LinkedHashMap<>();
    public static final wl.d_2 scope;
    public static final k0_2 events;
    public static final k0_2 eventFlow;

    static {
        o1 job = w_2.d();
        yl.e_2 dispatcher = f0_2.a;
        scope = w_2.b(yl.k_2.b.C(1).plus(job).plus(new CrashReporter(s_2.a, 14)));
        events = l0_2.b(7);
        // eventFlow is the same object as events.
        eventFlow = events;
    }
}
