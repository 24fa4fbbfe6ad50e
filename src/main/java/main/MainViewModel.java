/*
 * View model of the main screen. MainActivity sends it the screen's events (orientation, search
 * mode, exit request) together with the state it last read; each event gives the next state, which
 * the activity collects through flow to show the ad-removal button and the exit dialog.
 */
package main;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MainViewModel extends ViewModel {

	public final MutableStateFlow<MainState> state = StateFlowKt.MutableStateFlow(new MainState(false, false, false));
	public final StateFlow<MainState> flow = state;

	public void dispatch(MainEvent event, MainState current) {
		state.setValue(event.applyTo(current));
	}
}
