/*
 * Stand-in for Firebase's rollout assignment (not served by Maven Central): one rollout's variant
 * and the parameter it sets, stamped with the config's fetch time.
 */
package rollouts;

public final class RolloutEntry {
    public static final int DEFAULT_FLAGS = 0;

    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long timestamp;

    RolloutEntry(String rolloutId, String variantId, String parameterKey, String parameterValue, long timestamp) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.timestamp = timestamp;
    }
}
