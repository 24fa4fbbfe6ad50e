/*
 * Holds two suspend blocks chosen by kind. Kind 0 turns a login callback's error or OAuthToken
 * into the outcome of a waiting CancellableContinuation, treating user cancellation and denied
 * access as LoginCancelledException. Kind 1 forwards ad events to an AdListener. When the ad is
 * hidden or fails to display, it also stores a dismissal time, re-observes the AdManager and
 * cancels the controller's job. invoke builds a fresh copy through create and runs invokeSuspend
 * on it.
 */
package app.login;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.dorvira.altoolslogin.domain.entity.SocialToken;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.AuthError;
import com.kakao.sdk.common.model.AuthErrorCause;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import ads.result.AdListener;

import ad.data.AdClicked;
import ad.data.AdCollapsed;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdExpanded;
import ad.data.AdExpired;
import ad.data.AdHidden;
import ad.data.AdEvent;
import ad.data.AdLoadFailed;
import ad.data.AdLoadStart;
import ad.data.AdLoaded;
import ad.data.AdRevenuePaid;
import ad.data.UserRewarded;

import app.ads2.AdManager;
import viewer.ViewerCleaner;

import loginerror.LoginCancelledException;

import logging.Logger2;

import kotlinx.coroutines.Job;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class AuthResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // selects which suspend block this instance runs
    public final int kind;
    /**
     * The four fields are typed per kind: for kind 0 they hold the errors, continuation and token;
     * for kind 1 they hold the event, controller, listener and lifecycle owner.
     */
    public final Object subject;
    public final Object target;
    public final Object related;
    public final Object extra;

    public AuthResultContinuation(Throwable th, CancellableContinuation cancellableContinuation, Throwable th2, OAuthToken oAuthToken, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.subject = th;
        this.target = cancellableContinuation;
        this.related = th2;
        this.extra = oAuthToken;
    }

    /**
     * The listener is stored in related and the controller in target, the reverse of the parameter
     * order. create must keep passing them back in this order.
     */
    public AuthResultContinuation(AdEvent adHolder, AdListener adListener, ViewerCleaner adController, LifecycleOwner lifecycleOwner, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.subject = adHolder;
        this.related = adListener;
        this.target = adController;
        this.extra = lifecycleOwner;
    }

    /**
     * Copies all four fields into a new instance; obj is ignored by both kinds. Any kind other
     * than 0 goes through the kind 1 constructor.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.kind;
        Object obj2 = this.related;
        Object obj3 = this.target;
        Object obj4 = this.extra;
        Object obj5 = this.subject;
        switch (i) {
            case 0:
                return new AuthResultContinuation((Throwable) obj5, (CancellableContinuation) obj3, (Throwable) obj2, (OAuthToken) obj4, continuation);
            default:
                return new AuthResultContinuation((AdEvent) obj5, (AdListener) obj2, (ViewerCleaner) obj3, (LifecycleOwner) obj4, continuation);
        }
    }

    /**
     * Both kinds drop the block's result and return Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((AuthResultContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((AuthResultContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                Throwable th = (Throwable) this.subject;
                // An error takes priority over a token; when both are present, the token is never
                // used.
                if (th != null) {
                    // A cancelled client error and, below, a denied-access auth error both become
                    // LoginCancelledException. Its message comes from related rather than from the
                    // error checked here.
                    if ((th instanceof ClientError) && ((ClientError) th).getReason() == ClientErrorCause.Cancelled) {
                        ((CancellableContinuation) this.target).resumeWith(ResultKt.createFailure(new LoginCancelledException(((Throwable) this.related).getMessage())));
                        return Unit.INSTANCE;
                    }
                    boolean z = th instanceof AuthError;
                    CancellableContinuation cancellableContinuation = (CancellableContinuation) this.target;
                    // Any error that is neither of the two cancellation cases is passed on
                    // unchanged as the failure.
                    if (!z || ((AuthError) th).getReason() != AuthErrorCause.AccessDenied) {
                        cancellableContinuation.resumeWith(ResultKt.createFailure(th));
                        return Unit.INSTANCE;
                    }
                    cancellableContinuation.resumeWith(ResultKt.createFailure(new LoginCancelledException(((Throwable) this.related).getMessage())));
                    return Unit.INSTANCE;
                }
                OAuthToken oAuthToken = (OAuthToken) this.extra;
                // With neither an error nor a token, the block returns without resuming target.
                if (oAuthToken == null) {
                    return Unit.INSTANCE;
                }
                ((CancellableContinuation) this.target).resumeWith(new SocialToken(oAuthToken.getAccessToken(), (String) null, oAuthToken.getRefreshToken()));
                return Unit.INSTANCE;
            default:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.extra;
                ViewerCleaner adController = (ViewerCleaner) this.target;
                AdManager adManager = (AdManager) adController.adManager;
                AdListener adListener = (AdListener) this.related;
                // The casts above run before the result check, so a wrong field type fails first.
                ResultKt.throwOnFailure(obj);
                AdEvent adHolder = (AdEvent) this.subject;
                if (adHolder instanceof AdLoadStart) {
                    adListener.onShown();
                    return Unit.INSTANCE;
                }
                if (adHolder instanceof AdLoaded) {
                    adListener.onClicked(((AdLoaded) adHolder).metaData.networkName);
                    return Unit.INSTANCE;
                }
                if (adHolder instanceof AdLoadFailed) {
                    adListener.onProgress(((AdLoadFailed) adHolder).error.code);
                    return Unit.INSTANCE;
                }
                if (adHolder instanceof AdDisplayed) {
                    adListener.onLoaded(((AdDisplayed) adHolder).metaData.networkName);
                    return Unit.INSTANCE;
                }
                if (adHolder instanceof AdHidden) {
                    adListener.onDisplayed(((AdHidden) adHolder).metaData.networkName);
                    // Stores the dismissal time in milliseconds. apply writes the preference
                    // without blocking this call.
                    long currentTimeMillis = System.currentTimeMillis();
                    Context context = TorteDorAndroid.instance;
                    context.getSharedPreferences(context.getString(R.string.shared_preference_name), 0).edit().putLong("last_interstitial_dismissed_time", currentTimeMillis).apply();
                    // Re-observing with the lifecycle owner and cancelling the job end this ad's
                    // handling. The display-failure branch below does the same but stores no time.
                    adManager.observe(lifecycleOwner);
                    ((Job) adController.job).cancel(null);
                    return Unit.INSTANCE;
                }
                if (adHolder instanceof AdDisplayFailed) {
                    AdDisplayFailed adDisplayFailedEvent = (AdDisplayFailed) adHolder;
                    String errorValue = adDisplayFailedEvent.metaData.networkName;
                    adListener.onError(adDisplayFailedEvent.error.code, errorValue);
                    adManager.observe(lifecycleOwner);
                    ((Job) adController.job).cancel(null);
                    return Unit.INSTANCE;
                }
                // These events are accepted without any listener call.
                if (adHolder instanceof AdClicked ? true : adHolder instanceof AdCollapsed ? true : adHolder instanceof AdExpanded ? true : adHolder instanceof AdExpired ? true : adHolder instanceof AdRevenuePaid ? true : adHolder instanceof UserRewarded) {
                    return Unit.INSTANCE;
                }
                // Unmatched AdEvent subtypes return null without touching the listener.
                Logger2.unexpectedBranch();
                // Unlike every handled case, this path returns null instead of Unit.
                return null;
        }
    }
}
