/*
 * One click listener class serves several login controls, and classId picks the branch. A branch
 * either launches a LoginActionContinuation with a numeric kind, sets rememberMe first, posts a
 * loginResult event, or cancels through the shared view model. The kind numbers are read by
 * LoginActionContinuation, not here.
 */
package app.login4;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import melbera.login.model.NoLoginType;

import app.event.Event;
import app.login2.ResetPasswordStatus;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.viewmodel.ViewModelLauncher;

public final class LoginClickListener implements View.OnClickListener {
  public final int classId;
  public final LoginFragment owner;

  public LoginClickListener(LoginFragment owner, int classId) {
    this.classId = classId;
    this.owner = owner;
  }

  @Override
  public void onClick(View it) {
    switch (classId) {
      case 0:
        LoginFragment loginFragment = owner;
        loginFragment.hideKeyboard();
        LoginViewModel loginViewModel = loginFragment.getViewModel();
        loginViewModel.getClass();
        ViewModelLauncher.launch(loginViewModel, new LoginActionContinuation(loginViewModel, null, 4));
        break;
      case 1:
        LoginViewModel viewModel = owner.getViewModel();
        // rememberMe is set to true before kind 6 is launched, and case 5 sets false before kind
        // 1. Because the value is stored first, it is already in place when the coroutine starts.
        viewModel.rememberMe.setValue(Boolean.TRUE);
        ViewModelLauncher.launch(viewModel, new LoginActionContinuation(viewModel, null, 6));
        break;
      case 2:
        LoginViewModel viewModel_ = owner.getViewModel();
        viewModel_.getClass();

        // Cases 2, 6 and 7 launch directly in viewModelScope with the default context and start
        // mode instead of through ViewModelLauncher. The coroutine is not awaited.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel_), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginActionContinuation(viewModel_, null, 2));
        // The posted state has NoLoginType and a null token and name; LoginViewObserver forwards
        // it to the shared view model as a SocialJoinState.
        viewModel_.loginResult.setValue(new Event(new SocialLoginState(NoLoginType.INSTANCE, null, null)));
        break;
      case 3:
        LoginViewModel viewModel__ = owner.getViewModel();
        // Cases 3 and 4 post the same LoadingState, so both links end in the same find-account
        // request.
        viewModel__.loginResult.setValue(new Event(LoadingState.INSTANCE));
        break;
      case 4:
        LoginViewModel viewModel___ = owner.getViewModel();
        viewModel___.loginResult.setValue(new Event(LoadingState.INSTANCE));
        break;
      case 5:
        LoginViewModel viewModel____ = owner.getViewModel();
        viewModel____.rememberMe.setValue(Boolean.FALSE);
        ViewModelLauncher.launch(viewModel____, new LoginActionContinuation(viewModel____, null, 1));
        break;
      case 6:
        LoginViewModel viewModel_____ = owner.getViewModel();
        viewModel_____.getClass();

        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel_____), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginActionContinuation(viewModel_____, null, 5));
        // Case 6 pairs kind 5 with SocialLoginCoroutine 1 (SocialProvider.NAVER), and case 7 pairs
        // kind 3 with SocialLoginCoroutine 0 (SocialProvider.KAKAO). These are two separate
        // launches, so this code does not fix which one finishes first.
        ViewModelLauncher.launch(viewModel_____, new SocialLoginCoroutine(viewModel_____, null, 1));
        break;
      case 7:
        LoginViewModel viewModel______ = owner.getViewModel();
        viewModel______.getClass();

        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel______), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginActionContinuation(viewModel______, null, 3));

        ViewModelLauncher.launch(viewModel______, new SocialLoginCoroutine(viewModel______, null, 0));
        break;
      default:
        // Any other classId (the toolbar arrow, 8) leaves the login host, as the back key does
        // (BackPressHandler kind 0).
        owner.getSharedViewModel().state.setValue(new Event(ResetPasswordStatus.CANCEL));
    }
  }
}
