package app.login3;

import android.view.View;

import app.event.Event;
import kotlin.Lazy;
import app.login2.JoinUiState;
import app.login2.ResetPasswordStatus;
import app.login2.ResetPasswordRequest;
import app.findresult.FindAccountResultFragment;

/**
 * Click handler for the find-account result screen (FindAccountResultFragment). The action value
 * picks the behaviour: 0 back, 1 reset the password of the found ci, any other value the login
 * button (the host shows the login form).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final FindAccountResultFragment owner;

    public ActionClickListener(FindAccountResultFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                owner.requireActivity().onBackPressed();
                return;
            case 1:
                FindAccountResultFragment fragment = this.owner;
                JoinUiState value = (JoinUiState) ((Lazy) fragment.joinViewModel).getValue();
                String ci = ((FindAccountResultViewModel) ((Lazy) fragment.resultViewModel).getValue()).ci;
                // Fails fast with a NullPointerException if the result view model has no ci.
                ci.getClass();
                value.events.setValue(new Event(new ResetPasswordRequest(ci)));
                return;
            default:
                ((JoinUiState) ((Lazy) owner.joinViewModel).getValue()).events.setValue(new Event(ResetPasswordStatus.SHOW_LOGIN));
                return;
        }
    }
}
