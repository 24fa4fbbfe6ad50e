/*
 * Stand-in for the builder of Firebase's rollout assignment (not served by Maven Central). Bit 1
 * of setFlags tells that the timestamp was set; build refuses an entry without it.
 */
package rollouts;

public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long timestamp;
    public int setFlags;

    public RolloutEntry build() {
        if ((this.setFlags & 1) == 0 || this.rolloutId == null || this.variantId == null || this.parameterKey == null
                || this.parameterValue == null) {
            throw new IllegalStateException("Missing required properties of the rollout");
        }
        return new RolloutEntry(this.rolloutId, this.variantId, this.parameterKey, this.parameterValue, this.timestamp);
    }
}
