/*
 * Starts a native ad load by posting a NativeAdLoader to the main thread with the same context,
 * unit, start time and listener list. Each invocation creates a fresh empty ObjectRef, which the
 * loader hands on to the objects that receive the result. It returns at once without waiting for
 * the load.
 */
package ads.cache;

import android.content.Context;
import ad.data.NativeAd;
import kotlin.jvm.functions.Function0;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;
import sdk.AdsRuntime;

public final class NativeLoadTask implements Function0 {
    public final Context context;
    public final NativeAd nativeAd;
    public final CopyOnWriteArrayList listeners;
    public final long startTime;

    public NativeLoadTask(Context context, NativeAd nativeAd, CopyOnWriteArrayList copyOnWriteArrayList, long j) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.listeners = copyOnWriteArrayList;
        this.startTime = j;
    }

    @Override
    public final Object invoke() {
        ObjectRef result = new ObjectRef();
        AdsRuntime.runOnMain(new NativeAdLoader(this.context, this.nativeAd, this.startTime, result, this.listeners));
        return Unit.INSTANCE;
    }
}
