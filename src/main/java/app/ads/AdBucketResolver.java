/*
 * Maps each AdFormat to a bucket from a looked-up variant string and keeps the answer in a
 * concurrent map for the rest of the process.
 */
package app.ads;

import com.google.crypto.tink.internal.b0_2;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import remote.VariantLookup;

/**
 * Resolves the {@link AdBucket} of each {@link AdFormat} once and caches it.
 */
public abstract class AdBucketResolver {

    /**
     * b0_2 holds the VariantLookup as b and the per-format ConcurrentHashMap as c; the method
     * below reads both.
     */
    public static final b0_2 cache = new b0_2(new VariantLookup(18));

    public static AdBucket resolveBucket(final AdFormat format) {
        final b0_2 cache = AdBucketResolver.cache;
        final ConcurrentHashMap buckets = (ConcurrentHashMap) cache.c;
        Object bucket = buckets.get(format);
        if (bucket == null) {
            final String variant = (String) ((VariantLookup) cache.b).invoke(format);
            final boolean hasVariantC = format.fallbackLabelRes != null;
            // "b" selects B; "c" selects C only when the format has a C label; anything else is A.
            final String trimmed = nl.k_2.O0(variant).toString();
            final String lowered;
            if (trimmed != null) {
                lowered = trimmed.toLowerCase(Locale.ROOT);
            } else {
                lowered = null;
            }
            // For example, INTERSTITIAL with variant "c" resolves to A because it has no
            // fallbackLabelRes, while INTRO with "c" resolves to C.
            AdBucket resolved;
            if (yi.j_2.a(lowered, "b")) {
                resolved = AdBucket.B;
            } else {
                resolved = AdBucket.A;
                if (yi.j_2.a(lowered, "c") && hasVariantC) {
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
