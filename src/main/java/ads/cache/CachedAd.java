/*
 * A loaded full-screen ad kept by AdCache: the ad, its load duration, the elapsedRealtime at which
 * it was stored (the expiry counts from it) and the job that lives as long as the ad is cached.
 */
package ads.cache;

import kotlinx.coroutines.Job;

public final class CachedAd {
    public final LoadedFullScreenAd loaded;
    public final long loadTime;
    public final long timestamp;
    public final Job job;

    public CachedAd(LoadedFullScreenAd loaded, long loadTime, long timestamp, Job job) {
        this.loaded = loaded;
        this.loadTime = loadTime;
        this.timestamp = timestamp;
        this.job = job;
    }
}
