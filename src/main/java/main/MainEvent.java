/*
 * An event of the main screen; MainViewModel.dispatch turns it and the current state into the next
 * state.
 */
package main;

public interface MainEvent {

	MainState applyTo(MainState state);
}
