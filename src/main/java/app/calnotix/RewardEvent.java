/*
 * A one-shot event of the remove-ads dialog, sent by AdRewardViewModel and handled once by
 * RewardUiCollector: show the loaded rewarded ad, or dismiss the dialog.
 */
package app.calnotix;

public abstract class RewardEvent {
}
