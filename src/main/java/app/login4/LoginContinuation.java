/*
 * Resumption state for LoginViewModel.login. Each resume stores the incoming result and flags
 * label, then re-enters login with this same object. Label and result therefore persist across
 * suspensions, and login can continue from where it stopped.
 */
package app.login4;

import app.coroutine.base.ContinuationBase;

public final class LoginContinuation extends ContinuationBase {
  public Object result;
  public int label;
  public LoginViewModel savedViewModel;
  public final LoginViewModel viewModel;

  public LoginContinuation(LoginViewModel viewModel, ContinuationBase continuation) {
    super(continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // sign bit marks this call as a resumption
    this.label |= Integer.MIN_VALUE;
    return LoginViewModel.login(this.viewModel, this);
  }
}
