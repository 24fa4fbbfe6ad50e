/*
 * Shared AdFormatCache for the banner format, built with EventCallback(4) as its callback.
 */
package ads.cache;

import callbacks.EventCallback;
import kotlin.jvm.functions.Function1;

public final class BannerCache extends AdFormatCache {
    public static final BannerCache instance = new BannerCache("banner", new EventCallback(4));

    public BannerCache(String adFormat, Function1 callback) {
        super(adFormat, callback);
    }
}
