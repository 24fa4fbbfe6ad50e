/*
 * The size function of an AdFormatCache: kind 4 gives the banner size, kind 3 the medium
 * rectangle (MREC).
 */
package callbacks;

import com.google.android.gms.ads.AdSize;

import kotlin.jvm.functions.Function1;

public final class EventCallback implements Function1 {
    public final int kind;

    public EventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object context) {
        return kind == 3 ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER;
    }
}
