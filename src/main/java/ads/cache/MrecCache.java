package ads.cache;

import callbacks.EventCallback;
import kotlin.jvm.functions.Function1;

public final class MrecCache extends AdFormatCache {
    public static final MrecCache instance = new MrecCache("mrec", new EventCallback(3));

    public MrecCache(String adFormat, Function1 callback) {
        super(adFormat, callback);
    }
}
