package app.calnotix;

/**
 * Stateless RewardState for a usable connection. Any two instances are equal, and the hash
 * Boolean.hashCode(true) matches the flag that toString reports.
 */
public final class NetworkAvailableState extends RewardState {
    @Override
    public boolean equals(Object other) {
        return (this == other) || ((other instanceof NetworkAvailableState));
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(true);
    }

    public String toString() {
        return "NetworkAvailable(rewardButtonEnabled=true)";
    }
}
