/*
 * The find-account screen's join action (kind 21), as dispatch.MultiActionFunction case 18 builds it
 * for the "no matching account" dialog's join button (MultiActionFunction mode 16 invokes it): it
 * asks the native login host, through the screens' shared JoinUiState, to show sign-up.
 */
package actions;

import app.event.Event;
import app.login2.JoinUiState;
import app.login2.ResetPasswordStatus;
import app.screen.FindAccountFragment;
import app.screen.LazyActivityProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewmodel.ViewModelInitializer;

public final class ActionDispatcher implements Function0<Unit> {
    public final FindAccountFragment fragment;
    public final int kind;

    public ActionDispatcher(FindAccountFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // The screens' shared login view model, from the activity's view-model store (as the fragment's own lazy gets it).
        JoinUiState sharedViewModel = (JoinUiState) new ViewModelInitializer(3, fragment, new LazyActivityProvider(fragment, 0)).invoke();
        sharedViewModel.events.setValue(new Event(ResetPasswordStatus.SHOW_JOIN));
        return Unit.INSTANCE;
    }
}
