/*
 * Main-thread lookup of an AdFormatCache: returns the unit's LoadedAd, making its AdView (unit id,
 * the cache's size, event and paid listeners) when there is none. With detach set, the view is
 * taken out of any parent so the caller can place it anew.
 */
package ads.cache;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ad.data.AdUnit;
import kotlin.jvm.functions.Function0;

public final class AdViewLoadTask implements Function0 {
    public final AdFormatCache cache;
    public final Context context;
    public final AdUnit adKey;
    public final boolean detach;

    public AdViewLoadTask(AdFormatCache cache, Context context, AdUnit adKey, boolean detach) {
        this.cache = cache;
        this.context = context;
        this.adKey = adKey;
        this.detach = detach;
    }

    @Override
    public final Object invoke() {
        LoadedAd loaded = (LoadedAd) cache.loadedAds.get(adKey);
        if (loaded == null) {
            AdView view = new AdView(context);
            view.setAdUnitId(adKey.getUnitId());
            view.setAdSize((AdSize) cache.callback.invoke(context));
            loaded = new LoadedAd(view);
            view.setAdListener(new FormatAdListener(cache, adKey, loaded));
            view.setOnPaidEventListener(new FormatPaidListener(cache, adKey, loaded));
            cache.loadedAds.put(adKey, loaded);
        }
        if (detach && loaded.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) loaded.view.getParent()).removeView(loaded.view);
        }
        return loaded;
    }
}
