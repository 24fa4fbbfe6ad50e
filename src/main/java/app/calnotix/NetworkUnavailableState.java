package app.calnotix;

/**
 * Stateless RewardState for a lost connection. All instances are equal, and the hash
 * Boolean.hashCode(false) is shared with LoadingState.
 */
public final class NetworkUnavailableState extends RewardState {
    @Override
    public boolean equals(Object other) {
        return (this == other) || ((other instanceof NetworkUnavailableState));
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(false);
    }

    public String toString() {
        return "NetworkUnAvailable(rewardButtonEnabled=false)";
    }
}
