/*
 * Search mode of the action bar started (true) or ended (false).
 */
package main;

public final class SearchModeEvent implements MainEvent {

	public final boolean searchMode;

	public SearchModeEvent(boolean searchMode) {
		this.searchMode = searchMode;
	}

	@Override
	public MainState applyTo(MainState state) {
		return new MainState(state.landscape, searchMode, state.exitRequested);
	}
}
