// Stand-in for a Play services measurement internal class (no registry serves the SDK): only the
// members that app.events.MultiTypeProvider reads. Measurement is not rebuilt: the feature flags
// keep their off/zero defaults.
package com.google.android.gms.internal.measurement;

public final class zzpc {
    public static final zzpc b = new zzpc();

    public zzpc get() {
        return this;
    }

    public long a() {
        return 0L;
    }

    public boolean M() {
        return false;
    }

    public long Q() {
        return 0L;
    }

    public boolean K() {
        return false;
    }
}
