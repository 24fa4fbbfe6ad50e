// Stand-in for a Play services measurement internal class (no registry serves the SDK): only the
// members that app.events.MultiTypeProvider reads. Measurement is not rebuilt: the feature flags
// keep their off/zero defaults.
package com.google.android.gms.measurement.internal;

import java.util.Collections;
import java.util.List;

public final class zzfy {
    /** The registered flags (none). */
    public static final List a = Collections.emptyList();
}
