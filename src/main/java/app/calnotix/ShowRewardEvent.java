/*
 * Event that carries the RewardedAd to display. Equality compares only the wrapped rewards, and
 * the hash code is the reward's own.
 */
package app.calnotix;

import ad.data.RewardedAd;

public final class ShowRewardEvent extends RewardEvent {
    public final RewardedAd reward;

    public ShowRewardEvent(RewardedAd reward) {
        super();
        this.reward = reward;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ShowRewardEvent) {
            ShowRewardEvent rewardEvent = (ShowRewardEvent) other;

            // The two rewards are compared with equals (null-safe). When they differ, the method
            // falls through to false.
            if (java.util.Objects.equals(reward, rewardEvent.reward))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return reward.hashCode();
    }

    public String toString() {
        return "ShowReward(reward=" + reward + ")";
    }
}
