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

            // yi.j_2.a compares the two rewards. When it reports no match, the method falls
            // through to false.
            if (yi.j_2.a(reward, rewardEvent.reward))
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
