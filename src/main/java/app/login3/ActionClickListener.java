package app.login3;

import android.view.View;

import app.event.Event;
import kotlin.Lazy;
import app.login2.JoinUiState;
import app.login2.ResetPasswordStatus;
import app.login2.ResetPasswordRequest;

/**
 * Click handler for FindAccountFragment. The action value picks the behaviour, and any value other
 * than 0 or 1 requests a password reset.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final FindAccountFragment owner;

    public ActionClickListener(FindAccountFragment fragment, int action) {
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
                FindAccountFragment fragment = this.owner;
                JoinUiState value = (JoinUiState) ((Lazy) fragment.joinViewModel).getValue();
                String ci = ((FindAccountResultViewModel) ((Lazy) fragment.resultViewModel).getValue()).ci;
                // Fails fast with a NullPointerException if the result view model has no ci.
                ci.getClass();
                value.events.setValue(new Event(new ResetPasswordRequest(ci)));
                return;
            default:
                ((JoinUiState) ((Lazy) owner.joinViewModel).getValue()).events.setValue(new Event(ResetPasswordStatus.REQUESTED));
                return;
        }
    }
}
