/*
 * Coroutine body that starts a social sign-in. classId 0 uses SocialProvider.KAKAO, and any other
 * value uses NAVER. Each run shows loading on the view model, asks the repository held in its
 * preferences to log in with that provider, and completes without suspending.
 */
package app.login4;

import melbera.login.model.SocialProvider;

import app.auth.social.LoginParams;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SocialLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int classId;
  public final LoginViewModel viewModel;

  public SocialLoginCoroutine(LoginViewModel viewModel, Continuation continuation, int classId) {
    // Arity 2 matches Function2: a scope and a continuation.
    super(2, continuation);
    this.classId = classId;
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    switch (classId) {
      case 0:
        return new SocialLoginCoroutine(this.viewModel, continuation, 0);
      default:
        return new SocialLoginCoroutine(this.viewModel, continuation, 1);
    }
  }

  @Override
  public Object invoke(Object scope, Object continuation) {
    switch (classId) {
      case 0:
        // invoke builds a fresh instance on each call and runs its body at once on the caller's
        // thread; the two branches behave the same way.
        SocialLoginCoroutine loginCoroutine = (SocialLoginCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit loginUnit = Unit.INSTANCE;
        loginCoroutine.invokeSuspend(loginUnit);
        return loginUnit;
      default:
        SocialLoginCoroutine loginCoroutine_ = (SocialLoginCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit loginUnit_ = Unit.INSTANCE;
        loginCoroutine_.invokeSuspend(loginUnit_);
        return loginUnit_;
    }
  }

  @Override
  public final Object invokeSuspend(Object data) {
    switch (classId) {
      case 0:
        // throwOnFailure rethrows if the resume value is a failed Result, before any work starts.
        ResultKt.throwOnFailure(data);
        LoginViewModel loginViewModel = viewModel;
        // showLoading runs before loginWith, so the loading state is set before the request goes
        // out.
        loginViewModel.showLoading();
        LoginParams preferences = loginViewModel.preferences;
        preferences.getClass();
        preferences.repository.loginWith(SocialProvider.KAKAO);

        return Unit.INSTANCE;
      default:
        ResultKt.throwOnFailure(data);
        LoginViewModel viewModel = this.viewModel;
        viewModel.showLoading();
        LoginParams preferences_ = viewModel.preferences;
        preferences_.getClass();

        preferences_.repository.loginWith(SocialProvider.NAVER);
        return Unit.INSTANCE;
    }

  }
}
