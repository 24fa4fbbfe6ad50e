/*
 * Reward-granted event for an Ad, giving the reward label and amount plus EstAdMetaData; all four
 * fields decide equality, hash and printed form.
 */
package ad.model

class UserRewardedEvent(
    @JvmField val ad: Ad,
    val rewardLabel: String,
    val rewardAmount: Int,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRewardedEvent) return false

        return ad == other.ad &&
                rewardLabel == other.rewardLabel &&
                rewardAmount == other.rewardAmount &&
                metaData == other.metaData
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + rewardLabel.hashCode()
        // An Int is its own hash, so the amount is added directly, e.g. 31 * result + 5 for an
        // amount of 5.
        result = 31 * result + rewardAmount
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserRewarded(" +
                "ad=$ad, " +
                "rewardLabel=$rewardLabel, " +
                "rewardAmount=$rewardAmount, " +
                "metaData=$metaData)"
    }
}
