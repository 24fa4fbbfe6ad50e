// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the member that
// com.dorvira.splunk.internal.data.DispatchAction case 1 calls (nothing in the app builds that case).
// Ad networking is not rebuilt; the call reports nothing and returns kotlin.Unit.
package com.moloco.sdk.internal.ilrd;

import android.content.Context;

import java.util.List;

public final class f {
    public static Object a(List<?> items, Context context, f owner) {
        return kotlin.Unit.INSTANCE;
    }
}
