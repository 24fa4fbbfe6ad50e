/*
 * Three label buckets; RESOLVER is one shared ConsentGate instance.
 */
package app.ads;

/**
 * Label variant an ad format is assigned to; its lower-cased name is reported as
 * the analytics "variant".
 */
public enum AdBucket {
    A,
    B,
    C;

    public static final ConsentGate RESOLVER = ConsentGate.INSTANCE;
}
