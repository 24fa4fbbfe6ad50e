// Stand-in for a Play services measurement internal class (no registry serves the SDK): only the
// members that app.events.MultiTypeProvider reads. Measurement is not rebuilt: the feature flags
// keep their off/zero defaults.
package com.google.android.gms.internal.measurement;

public final class zzpu {
    public static final zzpu b = new zzpu();

    /** The memoized flag values. */
    public final Holder a = new Holder(new zzpv());

    public static final class Holder {
        public final Object a;

        Holder(Object value) {
            a = value;
        }
    }
}
