/*
 * The screen's orientation, sent once per onCreate.
 */
package main;

public final class LandscapeEvent implements MainEvent {

	public final boolean landscape;

	public LandscapeEvent(boolean landscape) {
		this.landscape = landscape;
	}

	@Override
	public MainState applyTo(MainState state) {
		return new MainState(landscape, state.searchMode, state.exitRequested);
	}
}
