// Stand-in for a Play services measurement internal class (no registry serves the SDK): only the
// members that app.events.MultiTypeProvider reads. Measurement is not rebuilt: the feature flags
// keep their off/zero defaults.
package com.google.android.gms.internal.measurement;

public final class zzre {
    public static final zzre b = new zzre();

    /** The memoized flag values. */
    public final zzpu.Holder a = new zzpu.Holder(new zzrf());
}
