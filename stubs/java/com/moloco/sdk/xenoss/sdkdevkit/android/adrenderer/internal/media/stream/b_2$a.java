// Stand-in for a Moloco ad SDK internal class (no registry serves the SDK): only the members that
// app.ui.callbacks.SwitchedFunction2 calls. Ad rendering is not rebuilt; the calls do nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import java.io.File;
import kotlinx.coroutines.channels.ProducerScope;

public final class b_2$a {
    /** A media download's progress callback: nothing is streamed, so nothing is sent. */
    public static Object a(ProducerScope scope, File file, c_2.d_2 status) {
        return kotlin.Unit.INSTANCE;
    }
}
