/*
 * Common supertype for the states that RewardUiCollector switches on.
 */
package app.calnotix;

public abstract class RewardState {
}
