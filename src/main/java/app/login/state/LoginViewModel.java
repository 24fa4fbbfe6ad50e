package app.login.state;

import androidx.lifecycle.ViewModelKt;

import app.ads.AdPrefs;
import app.login.AuthFlowContinuation;
import ads.mrec.ResumableTask;

import com.dorvira.altoolslogin.MelberaLoginManager;

import flowops.CombinedStateFlow;
import flowops.Flow;
import flowops.LoginStateFlow;
import flowops.StateFlowFactory;
import flowops.StateFlowHolder;

import job.state.ChannelResult;

import viewmodel.BaseViewModel;

/**
 * Holds the main screen state and exposes a separate premium flag built from login and ad-removal
 * state.
 */
public final class LoginViewModel extends BaseViewModel {

  public final Flow state;

  public LoginViewModel() {
    // Every flag starts false until events arrive.
    super(new MainState(false, false, false, false, false));

    MelberaLoginManager manager = MelberaLoginManager.Companion.getInstance();
    MelberaLoginManager.SessionV2 sessionV2 = manager.new SessionV2();
    LoginStateFlow loginStateFlow = sessionV2.melberaUserDataState();
    StateFlowHolder factory = AdPrefs.adRemovedStateRef;
    // No continuation here. Each combine call supplies its own through invoke.
    PremiumStateCollector collector = new PremiumStateCollector(3, null);

    CombinedStateFlow combinedStateFlow = new CombinedStateFlow(loginStateFlow, factory, collector);
    // Downstream sees a new value only when the premium result actually changes.
    this.state = StateFlowFactory.distinctUntilChanged(combinedStateFlow);

    ResumableTask task = new ResumableTask(this, null, 1);

    // Runs in viewModelScope, so the task is cancelled when the view model is cleared.
    ChannelResult.launch(ViewModelKt.getViewModelScope(this), null, task, 3);
  }

  @Override
  public final void onReduce(Object event, Object state) {
    MainEvent mainEvent = (MainEvent) event;
    // Each event is handled in its own coroutine in the view model scope.
    AuthFlowContinuation continuation = new AuthFlowContinuation(mainEvent, this, null, 3);
    ChannelResult.launch(ViewModelKt.getViewModelScope(this), null, continuation, 3);
  }
}
