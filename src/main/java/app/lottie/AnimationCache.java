/*
 * Holds one shared LRU cache of up to 20 Lottie compositions looked up by string key; a null key
 * returns null without touching the cache.
 */
package app.lottie;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class AnimationCache {

    public static final AnimationCache INSTANCE = new AnimationCache();
    public final LruCache cache = new LruCache(20);

    public final LottieComposition getComposition(String cacheKey) {
        if (cacheKey == null) return null;
        return (LottieComposition) this.cache.get(cacheKey);
    }
}
