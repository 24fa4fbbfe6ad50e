/*
 * Maps each AdFormat to a bucket from a looked-up variant string and keeps the answer in a
 * concurrent map for the rest of the process.
 */
package app.ads;


import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import remote.VariantLookup;

/**
 * Resolves the {@link AdBucket} of each {@link AdFormat} once and caches it.
 */
public abstract class AdBucketResolver {

    /** The remote variant of each format, and the buckets resolved so far. */
    public static final VariantLookup lookup = new VariantLookup(18);
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static AdBucket resolveBucket(final AdFormat format) {
        final ConcurrentHashMap buckets = AdBucketResolver.cache;
        Object bucket = buckets.get(format);
        if (bucket == null) {
            final String variant = (String) lookup.invoke(format);
            final boolean hasVariantC = format.fallbackLabelRes != null;
            // "b" selects B; "c" selects C only when the format has a C label; anything else is A.
            final String trimmed = variant.trim();
            final String lowered;
            if (trimmed != null) {
                lowered = trimmed.toLowerCase(Locale.ROOT);
            } else {
                lowered = null;
            }
            // For example, INTERSTITIAL with variant "c" resolves to A because it has no
            // fallbackLabelRes, while INTRO with "c" resolves to C.
            AdBucket resolved;
            if (java.util.Objects.equals(lowered, "b")) {
                resolved = AdBucket.B;
            } else {
                resolved = AdBucket.A;
                if (java.util.Objects.equals(lowered, "c") && hasVariantC) {
                    resolved = AdBucket.C;
                }
            }
            // Two threads that miss at once both compute a bucket, but putIfAbsent keeps the first
            // stored bucket and both threads return that one.
            bucket = buckets.putIfAbsent(format, resolved);
            if (bucket == null) {
                bucket = resolved;
            }
        }

        return (AdBucket) bucket;
    }
}
