/*
 * Coroutine body that delivers a login result to the callback stored for userId in the manager's
 * onLoginResults map. resultCode 10 starts a silent token reissue and then reports
 * PasswordChanged. Code 12 reports AccountDeleted, 13 reports SessionExpired, and any other code
 * reports Cancelled.
 */
package com.dorvira.altoolslogin;

import com.dorvira.altoolslogin.domain.entity.LoginResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoginResultNotifier extends SuspendLambda implements Function2 {
    public final MelberaLoginManager this$0;
    public final long userId;
    public final int resultCode;

    public LoginResultNotifier(MelberaLoginManager melberaLoginManager, long j, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = melberaLoginManager;
        this.userId = j;
        this.resultCode = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; the copy carries only the manager, the user id and the
        // result code.
        return new LoginResultNotifier(this.this$0, this.userId, this.resultCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginResultNotifier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The key is boxed as a Long, so it matches only entries stored under Long user ids.
        MelberaLoginManager.OnLoginResult onLoginResult = (MelberaLoginManager.OnLoginResult) this.this$0.onLoginResults.get(new Long(this.userId));
        // When no callback is stored for this user, nothing happens at all, not even the reissue
        // for code 10.
        if (onLoginResult == null) {
            return Unit.INSTANCE;
        }
        int i = this.resultCode;
        if (i == 10) {
            this.this$0.silentReissueToken();
            onLoginResult.onResult(LoginResult.PasswordChanged.INSTANCE);
        } else if (i == 12) {
            onLoginResult.onResult(LoginResult.AccountDeleted.INSTANCE);
        } else if (i != 13) {
            onLoginResult.onResult(LoginResult.Cancelled.INSTANCE);
        } else {
            onLoginResult.onResult(LoginResult.SessionExpired.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
