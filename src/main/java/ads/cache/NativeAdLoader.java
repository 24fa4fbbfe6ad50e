/*
 * Builds and fires one native ad request on the thread it runs on; NativeLoadTask posts it to the
 * main thread. It registers a NativeAdLoadedListener and an e_2 ad listener, both built
 * from the unit, start time and shared ObjectRef. It sets native and video options (video
 * muted), then builds the AdLoader and loads it with a default AdRequest.
 */
package ads.cache;

import android.content.Context;
import ad.data.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import kotlin.jvm.functions.Function0;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;

public final class NativeAdLoader implements Function0 {
    public final Context context;
    public final NativeAd nativeAd;
    public final long startTime;
    public final ObjectRef result;
    public final CopyOnWriteArrayList listeners;

    public NativeAdLoader(Context context, NativeAd nativeAd, long j, ObjectRef objectRef, CopyOnWriteArrayList copyOnWriteArrayList) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.startTime = j;
        this.result = objectRef;
        this.listeners = copyOnWriteArrayList;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        NativeAd nativeAd = this.nativeAd;
        long startTime = this.startTime;
        ObjectRef result = this.result;
        CopyOnWriteArrayList listeners = this.listeners;
        // The unit id carried by NativeAd selects which ad unit is requested.
        AdLoader.Builder builder = new AdLoader.Builder(context, nativeAd.unitId);
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(nativeAd, startTime, result, listeners);
        builder.forNativeAd(loadedListener);
        builder.withAdListener(new com.google.ads.mediation.e_2(nativeAd, startTime, result));
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY);
        VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
        // Video starts muted: no file sets an audio configuration for native ads.
        videoBuilder.setStartMuted(true);
        optionsBuilder.setVideoOptions(videoBuilder.build());
        builder.withNativeAdOptions(optionsBuilder.build());
        AdLoader loader = builder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The request runs asynchronously: invoke returns Unit right after it is issued, and
        // results reach the registered objects later.
        loader.loadAd(requestBuilder.build());
        return Unit.INSTANCE;
    }
}
