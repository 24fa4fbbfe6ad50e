/*
 * One-argument observer callbacks for ResetPasswordFragment, selected by index. Index 0 mirrors a
 * Boolean onto the OK button's enabled state; index 1 consumes a ResetEvent and either switches
 * the shared JoinUiState to the login view or shows the completion dialog; any other index
 * consumes a ResetCheckResult and forwards it to JoinUiState. Events are read with
 * getContentIfNotHandled, so each is acted on only once even if the observer fires again. Unknown
 * event types are logged and make invoke return null rather than Unit.
 */
package app.passwordreset;

import android.widget.Button;

import app.dialog.CustomAlertBuilder;
import app.login2.JoinUiState;
import app.login2.ResetCheckResult;
import app.login2.ResetPasswordStatus;

import com.dorvira.tortedor.R;

import dispatch.MultiActionFunction;

import app.event.Event;

import java.util.Objects;

import join.JoinViews;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.Logger2;

public final class FragmentFunction1 implements Function1 {

    public FragmentFunction1(ResetPasswordFragment fragment, int index) {
        this.index = index;
        fragment_ = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        Object returnObj;
        switch (index) {
            case 0: {
                // Unboxing throws NullPointerException if a null Boolean arrives.
                Boolean enabled = (Boolean) arg;
                JoinViews binding = fragment_.binding;
                Button btn = (Button) binding.okButton.getValue();
                btn.setEnabled(enabled.booleanValue());
                returnObj = Unit.INSTANCE;
                break;
            }
            case 1: {
                // A null here means the event was already consumed, and the branch just returns
                // Unit.
                ResetEvent resetEvent = (ResetEvent) ((Event) arg).getContentIfNotHandled();
                if (resetEvent != null) {
                    ResetPasswordFragment fragment = this.fragment_;
                    if (resetEvent instanceof Finish) {
                        ((JoinUiState) ((Lazy) fragment.sharedLazy).getValue()).statusEvent.setValue(new Event(ResetPasswordStatus.SHOW_LOGIN));
                    } else {
                        if (!(resetEvent instanceof ShowResetCompleted)) {
                            Logger2.noBranchMatched();
                            returnObj = null;
                            return returnObj;
                        }

                        // Pressing OK runs FragmentFunction0 index 1, which posts Finish; that
                        // comes back through this branch and shows the login form.
                        FragmentFunction0 finishAction = new FragmentFunction0(fragment, 1);
                        // requireNonNull fails fast with NullPointerException if the context or
                        // the message string is null; the same string serves as both message and
                        // title.
                        CustomAlertBuilder builder = new CustomAlertBuilder(Objects.requireNonNull(fragment.requireContext()), Objects.requireNonNull(fragment.getString(R.string.al_reset_password_completed)));
                        builder.setTextTitle(fragment.getString(R.string.al_reset_password_completed));
                        String loginText = fragment.getString(R.string.al_login);
                        MultiActionFunction okListener = new MultiActionFunction(finishAction, 17);
                        builder.setTextOk(loginText);
                        builder.setOnClickOk(okListener);
                        builder.create().show();
                    }

                    returnObj = Unit.INSTANCE;
                } else {
                    returnObj = Unit.INSTANCE;
                }
                break;
            }
            default: {
                Object sharedLazy = fragment_.sharedLazy;
                Event event = (Event) arg;
                // Both a null event and an already-consumed result fall through to return Unit
                // without touching JoinUiState.
                if (event != null) {
                    ResetCheckResult result = (ResetCheckResult) event.getContentIfNotHandled();
                    if (result != null) {
                        // SECONDARY and PRIMARY are the only handled results; anything else is
                        // logged and yields null.
                        if (result.equals(ResetCheckResult.SECONDARY)) {
                            ((JoinUiState) ((Lazy) sharedLazy).getValue()).onSecondaryResult();
                        } else {
                            if (result.equals(ResetCheckResult.PRIMARY)) {
                                ((JoinUiState) ((Lazy) sharedLazy).getValue()).onPrimaryResult();
                            } else {
                                Logger2.noBranchMatched();
                                returnObj = null;
                                return returnObj;
                            }
                        }
                    }
                }

                returnObj = Unit.INSTANCE;
                break;
            }
        }

        return returnObj;
    }

    public final int index;
    public final ResetPasswordFragment fragment_;
}
