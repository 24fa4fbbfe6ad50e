/*
 * View model of the main screen. MainActivity sends it the screen's events (orientation, search
 * mode, exit dialog) together with the state it last read; each event changes one field of the
 * state, which the activity collects through flow to show the ad-removal button and the exit
 * dialog. The state and events are app.login.state's MainState and *Changed events.
 */
package main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ads.AdPrefs;

import app.login.state.BannerHiddenChanged;
import app.login.state.ExitDialogChanged;
import app.login.state.LandscapeModeChanged;
import app.login.state.MainEvent;
import app.login.state.MainState;
import app.login.state.PremiumStateCollector;
import app.login.state.SearchModeChanged;

import com.dorvira.altoolslogin.MelberaLoginManager;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MainViewModel extends ViewModel {

	public final MutableStateFlow<MainState> state =
			StateFlowKt.MutableStateFlow(new MainState(false, false, false, false, false));
	public final StateFlow<MainState> flow = state;

	public MainViewModel() {
		// isAdRemoved follows the paid membership and the ad-free period, combined as LoginViewModel does
		MelberaLoginManager.SessionV2 session = MelberaLoginManager.getInstance().new SessionV2();
		Flow<Object> adRemoved = FlowKt.combine(session.melberaUserDataState(), AdPrefs.adRemovedStateRef, new PremiumStateCollector(3, null));
		FlowKt.launchIn(FlowKt.onEach(adRemoved, (removed, continuation) -> {
			state.setValue(MainState.copy(state.getValue(), (Boolean) removed, false, false, false, 30));
			return Unit.INSTANCE;
		}), ViewModelKt.getViewModelScope(this));
	}

	public void dispatch(MainEvent event, MainState current) {
		state.setValue(reduce(current, event));
	}

	/** The state after one event; an event of another kind leaves it as it is. */
	public static MainState reduce(MainState s, MainEvent event) {
		if (event instanceof SearchModeChanged) {
			return new MainState(s.isAdRemoved, s.isBannerHidden, s.isLandscapeMode,
					((SearchModeChanged) event).value, s.isExitDialogVisible);
		}
		if (event instanceof LandscapeModeChanged) {
			return new MainState(s.isAdRemoved, s.isBannerHidden, ((LandscapeModeChanged) event).value,
					s.isSearchMode, s.isExitDialogVisible);
		}
		if (event instanceof ExitDialogChanged) {
			return new MainState(s.isAdRemoved, s.isBannerHidden, s.isLandscapeMode, s.isSearchMode,
					((ExitDialogChanged) event).value);
		}
		if (event instanceof BannerHiddenChanged) {
			return new MainState(s.isAdRemoved, ((BannerHiddenChanged) event).value, s.isLandscapeMode,
					s.isSearchMode, s.isExitDialogVisible);
		}
		return s;
	}
}
