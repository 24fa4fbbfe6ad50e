package viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A screen's view model that keeps the screen state and hands each event, with the state it was
 * sent in, to onReduce (app.login.state.LoginViewModel, the main screen's).
 */
public abstract class BaseViewModel extends ViewModel {
    public final MutableStateFlow uiState;

    public BaseViewModel(Object initialState) {
        this.uiState = StateFlowKt.MutableStateFlow(initialState);
    }

    /** Handles one event against the current state. */
    public abstract void onReduce(Object event, Object state);

    public final void dispatch(Object event) {
        onReduce(event, uiState.getValue());
    }
}
