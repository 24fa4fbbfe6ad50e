/*
 * The main screen's state: orientation, search mode and whether the exit dialog is asked for.
 */
package main;

public final class MainState {

	public final boolean landscape;
	public final boolean searchMode;
	public final boolean exitRequested;

	public MainState(boolean landscape, boolean searchMode, boolean exitRequested) {
		this.landscape = landscape;
		this.searchMode = searchMode;
		this.exitRequested = exitRequested;
	}
}
