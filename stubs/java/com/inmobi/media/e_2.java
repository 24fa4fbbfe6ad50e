// Stand-in for an InMobi ad SDK internal class (no registry serves the SDK): only the member that
// com.dorvira.splunk.internal.data.DispatchAction case 5 calls. The SDK step is not rebuilt: it runs the
// given block and returns its result.
package com.inmobi.media;

import kotlin.jvm.functions.Function0;

public final class e_2 {
    public static Object a(Function0<?> block, M0 owner, Ng listener) {
        return block.invoke();
    }
}
