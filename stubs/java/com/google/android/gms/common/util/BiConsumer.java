// Stand-in for Google Play services' com.google.android.gms.common.util.BiConsumer (no registry
// serves the Play services internals): the one method com.google.android.exoplayer2.video.n calls.
package com.google.android.gms.common.util;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
