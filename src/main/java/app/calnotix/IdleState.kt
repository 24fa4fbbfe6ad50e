/*
 * The remove-ads dialog's state before anything happened: RewardUiCollector leaves every view as
 * it is.
 */
package app.calnotix

object IdleState : RewardState() {
    override fun toString(): String = "Idle"
}
