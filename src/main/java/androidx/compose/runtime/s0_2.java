/*
 * Serves both as a one-argument callback chosen by index and as a km.d_2 callback that resumes the
 * continuation held in c. E resumes it with the response, and m resumes it with the exception
 * wrapped in ki.l unless the call's m flag is set.
 */
package androidx.compose.runtime;

import androidx.activity.ComponentActivity;

import com.google.android.gms.internal.ads.bu;

import java.io.IOException;
import java.util.ArrayList;

// One-argument callbacks and a call callback; the index in a selects the one-argument callback.
public final class s0_2 implements xi.l, km.d_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public s0_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public void E(km.c0_2 response) {
        ((rl.g_2) this.c).resumeWith(response);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                Throwable it = (Throwable) obj;
                t0_2 registry = (t0_2) this.b;
                Object lock = registry.b;
                rl.g_2 continuation = (rl.g_2) this.c;
                // The continuation is removed from the registry's list c while holding registry.b.
                synchronized (lock) {
                    ((ArrayList) registry.c).remove(continuation);
                }
                return ki.z_2.a;
            case 1:
                // The throwable is ignored; a bu task built from the captured value is run on the
                // activity's UI thread.
                Throwable t = (Throwable) obj;
                ((ComponentActivity) this.b).runOnUiThread(new bu((yi.u_2) this.c, 10));
                return ki.z_2.a;
            case 2:
                o0.k_2 snapshot = (o0.k_2) obj;
                long j;
                // Ids are taken from o0.m_2.e under the lock o0.m_2.c: with e at 5, this snapshot
                // gets 5 and e becomes 6.
                synchronized (o0.m_2.c) {
                    j = o0.m_2.e;
                    o0.m_2.e = 1 + j;
                }
                return new o0.b_2(j, snapshot, (xi.l) this.b, (xi.l) this.c);
            case 3:
                Throwable th = (Throwable) obj;
                // Any throwable from cancel is swallowed, so this callback itself never throws.
                try {
                    ((om.i_2) this.b).cancel();
                } catch (Throwable ignored) {
                }
                return ki.z_2.a;
            default:
                oj.c_2 argument = (oj.c_2) obj;
                pk.k_2 builder = (pk.k_2) this.b;
                oj.c_2 stored = (oj.c_2) this.c;
                // The stored value is passed first and the incoming argument second.
                builder.d(stored, argument);
                return ki.z_2.a;
        }
    }

    @Override
    public void m(om.i_2 call, IOException exception) {
        if (!call.m) {
            ((rl.g_2) this.c).resumeWith(new ki.l(exception));
        }
    }
}
