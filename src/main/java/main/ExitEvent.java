/*
 * true asks for the exit dialog (back press on the top folder, the exit menu); false withdraws the
 * request when the dialog is cancelled.
 */
package main;

public final class ExitEvent implements MainEvent {

	public final boolean requested;

	public ExitEvent(boolean requested) {
		this.requested = requested;
	}

	@Override
	public MainState applyTo(MainState state) {
		return new MainState(state.landscape, state.searchMode, requested);
	}
}
