/*
 * Observer callback for the login screen, and classId chooses what it reacts to. 0 swaps the
 * ID-form and SNS button groups, 1 enables or disables the login button, 2 routes login events, 3
 * shows login errors and 4 opens the link or replace dialogs. Any other value handles
 * ResetCheckResult. The event cases read their content through getContentIfNotHandled and skip a
 * null result. Subtypes these cases do not recognise throw NoWhenBranchMatchedException instead of
 * being ignored.
 */
package app.login4;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.dorvira.altoolslogin.domain.entity.SocialToken;
import com.dorvira.tortedor.R;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;


import kotlin.Lazy;
import kotlin.Unit;

import melbera.login.model.LoginType;

import app.login2.DialogArgs;
import app.login2.JoinUiState;
import app.login2.LinkExistingAccountDialogArgs;
import app.login2.ReplaceExistingAccountDialogArgs;
import app.login2.ResetCheckResult;
import app.login2.ResetPasswordStatus;
import app.login2.SocialJoinState;

import app.dialog.CustomAlertBuilder;

import app.event.Event;
import kotlin.NoWhenBranchMatchedException;

import app.ui.FragmentExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoginViewObserver implements Function1<Object, Unit> {
  public final int classId;
  public final LoginFragment owner;

  public LoginViewObserver(LoginFragment owner, int classId) {
    this.classId = classId;
    this.owner = owner;
  }

  @Override
  public Unit invoke(Object param1) {
    switch (classId) {
      case 0: {
        Boolean isLaunching = (Boolean) param1;

        LoginFragment loginFragment = owner;
        LoginBinding views = loginFragment.binding;
        views.getClass();
        // The two groups always get opposite visibilities, so exactly one shows; a null Boolean
        // would fail when it is unboxed.
        Object loginViewGroup = ((Lazy) views.d).getValue();
        loginViewGroup.getClass();
        ((Group) loginViewGroup).setVisibility(isLaunching ? Group.GONE : Group.VISIBLE);
        LoginBinding snsViews = loginFragment.binding;
        snsViews.getClass();
        Object snsViewGroup = ((Lazy) snsViews.e).getValue();
        snsViewGroup.getClass();
        ((Group) snsViewGroup).setVisibility(isLaunching ? Group.VISIBLE : Group.GONE);
        return Unit.INSTANCE;
      }
      case 1: {
        Boolean isLoginEnabled = (Boolean) param1;
        // The button is looked up by id in the fragment's view on every emission, and requireView
        // throws if the view has not been created.
        MaterialButton loginButton = owner.requireView().findViewById(R.id.alLoginBtn);
        loginButton.setEnabled(isLoginEnabled);
        return Unit.INSTANCE;
      }
      case 2: {
        // Cases 2 and 3 cast param1 to Event with no null check, so a null emission throws there;
        // cases 4 and default check for null first.
        LoginEvent loginEvent = (LoginEvent) ((Event) param1).getContentIfNotHandled();
        if (loginEvent != null) {
          // LOGGED_IN goes to the shared view model and PASSWORD_EXPIRED opens find account. Both share one class, so
          // matching depends on identity.
          if (loginEvent.equals(SocialLoginCommand.LOGGED_IN)) {
            owner.getSharedViewModel().startSocialLogin();
          } else if (loginEvent instanceof SocialLoginState) {
            // Provider, token and name are copied into a SocialJoinState on the shared state
            // LiveData. Token and name may be null, as in the NoLoginType event posted by
            // LoginClickListener case 2.
            JoinUiState sharedViewModel = owner.getSharedViewModel();
            SocialToken token = ((SocialLoginState) loginEvent).token;
            String name = ((SocialLoginState) loginEvent).name;
            sharedViewModel.getClass();
            LoginType provider = ((SocialLoginState) loginEvent).provider;
            sharedViewModel.state.setValue(new Event(new SocialJoinState(provider, token, name)));
          } else if (loginEvent instanceof LoadingState) {
            // Posted by the find-ID and find-password links (LoginClickListener 3 and 4).
            owner.getSharedViewModel().state.setValue(new Event(ResetPasswordStatus.SHOW_FIND_ACCOUNT));
          } else {
            if (!loginEvent.equals(SocialLoginCommand.PASSWORD_EXPIRED)) {
              // An unrecognised event fails.
              throw new NoWhenBranchMatchedException();
            }

            // An expired password is reset through find account (certification, then a new password).
            owner.getSharedViewModel().state.setValue(new Event(ResetPasswordStatus.SHOW_FIND_ACCOUNT));
          }
        }

        return Unit.INSTANCE;
      }
      case 3: {
        LoginError error = (LoginError) ((Event) param1).getContentIfNotHandled();
        if (error != null) {
          Fragment fragment = owner;
          // Restricted errors get a modal alert from CustomAlertBuilder; every other error goes
          // through FragmentExtensions.showMessage.
          if (error instanceof RestrictedError) {
            int loginCountLimitSec = ((RestrictedError) error).seconds;
            // For 125 seconds, minutes is 2 and seconds is 5, so the minute-and-second message is
            // used. For 45, minutes is 0 and the seconds-only message is used. Java truncates
            // toward zero, so -65 gives -1 and -5.
            int minutes = loginCountLimitSec / 60;
            int seconds = loginCountLimitSec % 60;
            // requireContext throws when the fragment is not attached to a context.
            CustomAlertBuilder alertBuilder = new CustomAlertBuilder(
                Objects.requireNonNull(fragment.requireContext()));
            String message;
            if (minutes == 0) {
              String secondsMessage = fragment.getString(R.string.al_error_restricted_login_sec, new Object[]{seconds});
              message = secondsMessage;
            } else {
              String minutesMessage = fragment.getString(R.string.al_error_restricted_login_min_sec,  minutes,  seconds);
              message = minutesMessage;
            }

            message.getClass();
            alertBuilder.setTextTitle(message);
            String okText = fragment.getString(R.string.al_ok);
            okText.getClass();
            // Closing the notice does nothing more: the form stays as it is until the lockout ends.
            Function0<Unit> onFinished = () -> Unit.INSTANCE;
            alertBuilder.setTextOk(okText);
            alertBuilder.setOnFinished(onFinished);
            // The title, OK text and onFinished must all be set before create builds the dialog.
            alertBuilder.create().show();
          } else {
            // Each showMessage call passes a string resource and a callback, which is null when
            // nothing follows. The LinkCompletedError values are compared with equals, which for
            // that class is identity, so INSTANCE and SNS_EXPIRED reach different branches.
            if (error instanceof WrongCredentialsError) {
              FragmentExtensions.showMessage(fragment, R.string.al_error_wrong_id_password, null);
            } else if (error instanceof UnspecifiedError) {
              FragmentExtensions.showMessage(fragment, R.string.al_unspecified_error, null);
            } else if (error.equals(LinkCompletedError.INSTANCE)) {
              // The linked account is signed in (its token is stored), so OK ends the login.
              FragmentExtensions.showMessage(fragment, R.string.al_completed_link_account, () -> {
                owner.getSharedViewModel().startSocialLogin();
                return Unit.INSTANCE;
              });
            } else {
              // Any other LoginError, including a new subtype, throws here.
              if (!error.equals(LinkCompletedError.SNS_EXPIRED)) {
                throw new NoWhenBranchMatchedException();
              }

              FragmentExtensions.showMessage(fragment, R.string.al_sns_expired_join_fail, null);
            }
          }
        }

        return Unit.INSTANCE;
      }
      case 4: {
        Event dialogEvent = (Event) param1;
        // Unlike cases 2 and 3, this case tolerates both a null Event and null content.
        if (dialogEvent != null) {
          DialogArgs element = (DialogArgs) dialogEvent.getContentIfNotHandled();
          if (element != null) {
            LoginFragment receiver = owner;
            if (element instanceof LinkExistingAccountDialogArgs) {
              // The confirm action carries the args plus a classId that matches their type: 0 for
              // link and 1 for replace. Both dialogs use the same link and cancel labels and pass
              // the account id and the provider list.
              LinkDialogAction onConfirm = new LinkDialogAction(receiver, element, 0);
              LinkExistingAccountDialogArgs linkArgs = (LinkExistingAccountDialogArgs) element;
              FragmentExtensions.showTwoButtonDialog(receiver, R.string.al_dialog_link_account, R.string.al_link, R.string.al_cancel, onConfirm,
                  linkArgs.getId(), linkArgs.getSnsTypeList());
            } else {
              if (!(element instanceof ReplaceExistingAccountDialogArgs)) {
                throw new NoWhenBranchMatchedException();
              }

              LinkDialogAction onConfirm = new LinkDialogAction(receiver, element, 1);
              ReplaceExistingAccountDialogArgs replaceExistingAccountDialogArgs = (ReplaceExistingAccountDialogArgs) element;
              FragmentExtensions.showTwoButtonDialog(receiver, R.string.al_dialog_replace_account, R.string.al_link, R.string.al_cancel,
                  onConfirm, replaceExistingAccountDialogArgs.getId(), replaceExistingAccountDialogArgs.getSnsTypeList());
            }
          }
        }

        return Unit.INSTANCE;
      }
      default: {
        Event resultEvent = (Event) param1;
        if (resultEvent != null) {
          ResetCheckResult result = (ResetCheckResult) resultEvent.getContentIfNotHandled();
          // Null content skips the branch. A non-null value other than LOADING or IDLE throws.
          if (result != null) {
            // The form's request state (LoginViewModel.showLoading / resetState): LOADING shows the
            // host's loading view and IDLE hides it. Any other value fails.
            if (result.equals(ResetCheckResult.LOADING)) {
              owner.getSharedViewModel().showResetPasswordDialog();
            } else {
              if (!result.equals(ResetCheckResult.IDLE)) {
                throw new NoWhenBranchMatchedException();
              }

              owner.getSharedViewModel().showResetCompleted();
            }
          }
        }

        return Unit.INSTANCE;
      }
    }
  }
}
