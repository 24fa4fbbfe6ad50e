package app.lottie;

import com.airbnb.lottie.i_2;

import x.r_2;

public final class AnimationCache {

    public static final AnimationCache INSTANCE = new AnimationCache();
    public final r_2 cache = new r_2(20);

    public final i_2 getComposition(String cacheKey) {
        if (cacheKey == null) return null;
        return (i_2) this.cache.c(cacheKey);
    }
}
