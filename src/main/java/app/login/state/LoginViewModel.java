/*
 * View model that starts from an all-false MainState and exposes its own state flow of a single
 * premium flag. That flag is combined from the login session's user data and the shared ad-removed
 * flag. Construction wires the flow and launches a ResumableTask in the view model scope, which
 * ties the task to the model's lifetime. Each event that reaches onReduce is handled
 * asynchronously by a launched AuthFlowContinuation coroutine, not in place.
 */
package app.login.state;

import androidx.lifecycle.ViewModelKt;

import app.ads.AdPrefs;
import app.login.AuthFlowContinuation;
import ads.mrec.ResumableTask;

import com.dorvira.altoolslogin.MelberaLoginManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import viewmodel.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {

  public final Flow state;

  public LoginViewModel() {
    super(new MainState(false, false, false, false, false));

    MelberaLoginManager manager = MelberaLoginManager.getInstance();
    MelberaLoginManager.SessionV2 sessionV2 = manager.new SessionV2();
    StateFlow loginStateFlow = sessionV2.melberaUserDataState();
    MutableStateFlow factory = AdPrefs.adRemovedStateRef;
    PremiumStateCollector collector = new PremiumStateCollector(3, null);

    // combine re-runs PremiumStateCollector whenever either source emits, and distinctUntilChanged
    // then drops repeats. For example, a user who is already premium and then also gets the
    // ad-removed flag does not produce a second true.
    Flow combinedStateFlow = FlowKt.combine(loginStateFlow, factory, collector);
    this.state = FlowKt.distinctUntilChanged(combinedStateFlow);

    ResumableTask task = new ResumableTask(this, 1);

    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) task);
  }

  @Override
  public final void onReduce(Object event, Object state) {
    MainEvent mainEvent = (MainEvent) event;
    AuthFlowContinuation continuation = new AuthFlowContinuation(mainEvent, this, null, 3);
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation);
  }
}
