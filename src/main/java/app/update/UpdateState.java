/*
 * The outcome of the start screen's app-version check (ListenerAdapter.checkForUpdate): an update
 * level that the store's versions call for, or a failed check. The start's update step
 * (DispatchFunction case 14) shows the force or recommend dialog for an UpdateAvailable and goes
 * on for anything else.
 */
package app.update;

public abstract class UpdateState {
}
