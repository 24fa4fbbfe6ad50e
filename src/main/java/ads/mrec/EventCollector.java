/*
 * Collects values from a flow and routes each one, by kind, to the owner given at construction. Ad
 * events are handed to handlers on the main dispatcher, a boolean goes to LoginViewModel as
 * BannerHiddenChanged, session data is stored in SharedSessionRepositoryImpl and its subscribers
 * are notified, batch triggers call EventSender.sendEvents, and ad load events become analytics
 * events. Kinds 7 and above treat the owner as a two-argument function and call it with the value
 * and the continuation. Each branch returns COROUTINE_SUSPENDED when its inner call suspends, so
 * the caller waits, and Unit.INSTANCE otherwise.
 */
package ads.mrec;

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

import android.content.Context;

import app.crash.AdIdLoader;
import com.google.android.gms.internal.ads.vg_2;
import app.ads2.AdManager;

import com.google.firebase.sessions.NotificationType;
import com.google.firebase.sessions.SessionData;
import com.google.firebase.sessions.SharedSessionRepositoryImpl;

import app.login.AuthFlowContinuation;

import app.login.state.BannerHiddenChanged;
import app.login.state.LoginViewModel;

import app.util.MiscUtils;

import app.util3.AppUtils;

import com.dorvira.splunk.internal.core.EventSender;

import debug.DebugSettings;

import assertions.AppAssertions;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.flow.FlowCollector;



import util.CommonUtils;

/**
 * Flow collector whose behaviour is selected by {@link #kind}.
 */
public final class EventCollector implements FlowCollector {
    public final int kind;
    public final Object owner;

    public EventCollector(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    /**
     * Each kind casts obj and owner to its own types, so a mismatched kind throws
     * ClassCastException. A suspended call returns COROUTINE_SUSPENDED, and otherwise the result
     * is Unit.INSTANCE.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                // Runs AuthFlowContinuation variant 2 for the event and the MrecExitDialog owner
                // on the main dispatcher, suspending this emit until it finishes.
                Object result = BuildersKt.withContext(dispatcher, new AuthFlowContinuation((ad.data.AdEvent) obj, (app.ads.MrecExitDialog) this.owner, null, 2), continuation);
                // Any finished result is replaced by Unit.INSTANCE, so the block's own value never
                // reaches the flow.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            case 1:
                LoginViewModel loginViewModel = (LoginViewModel) this.owner;
                // obj must be a non-null Boolean, because a null throws NullPointerException when
                // unboxed; the reducer gets the uiState value current at this moment.
                loginViewModel.onReduce(new BannerHiddenChanged(((Boolean) obj).booleanValue()), loginViewModel.uiState.getValue());
                return Unit.INSTANCE;
            case 2:
                SessionData sessionTrigger = (SessionData) obj;
                SharedSessionRepositoryImpl foregroundSessionHandler = (SharedSessionRepositoryImpl) this.owner;
                foregroundSessionHandler.setLocalSessionData(sessionTrigger);
                if (foregroundSessionHandler.pendingReset) {
                    // The flag is cleared before reset, so a pending reset runs once, on the first
                    // emission after the flag was set, and not on every emission.
                    foregroundSessionHandler.pendingReset = false;
                    foregroundSessionHandler.reset();
                }
                foregroundSessionHandler.notifySubscribers(sessionTrigger.sessionDetails.sessionId, NotificationType.GENERAL);
                Object handled = Unit.INSTANCE;
                return handled == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? handled : Unit.INSTANCE;
            case 3:
                if (DebugSettings.isLogEnabled) {
                    MiscUtils.logByLevel(1, "Batch triggered", null);
                }
                // sendEvents may suspend; its marker is passed up so that the flow waits for the
                // send before collecting the next trigger.
                Object sendEvents = ((EventSender) this.owner).sendEvents(continuation);
                return sendEvents == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? sendEvents : Unit.INSTANCE;
            case 4:
                MainCoroutineDispatcher dispatcher2 = Dispatchers.getMain();
                // Works like kind 0, but uses variant 5 of AuthFlowContinuation and an owner of
                // type vg_2.
                Object result2 = BuildersKt.withContext(dispatcher2, new AuthFlowContinuation((AdEvent) obj, (vg_2) this.owner, null, 5), continuation);
                return result2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result2 : Unit.INSTANCE;
            case 5:
                AdEvent adHolder = (AdEvent) obj;
                if (adHolder instanceof AdLoadStart) {
                    // Each load outcome maps to one analytics event. Events that only concern
                    // display, clicks, expiry, revenue or rewards are accepted and ignored.
                    AppUtils.logAnalyticsEvent("a2_itst_com_load_try", MapsKt.emptyMap());
                } else if (adHolder instanceof AdLoaded) {
                    // After the analytics call, a successful load also sets the owner AdManager's
                    // lastShownTime to the current time in milliseconds.
                    CommonUtils.singletonMapPut("adapter", ((AdLoaded) adHolder).metaData.networkName, "a2_itst_com_load_succ");
                    ((AdManager) this.owner).lastShownTime = System.currentTimeMillis();
                } else if (adHolder instanceof AdLoadFailed) {
                    Map singletonMap = Collections.singletonMap("error_code", ((AdLoadFailed) adHolder).error.code);
                    AppUtils.logAnalyticsEvent("a2_itst_com_load_fail", singletonMap);
                } else if (!(adHolder instanceof AdClicked) && !(adHolder instanceof AdCollapsed) && !(adHolder instanceof AdDisplayFailed) && !(adHolder instanceof AdDisplayed) && !(adHolder instanceof AdExpanded) && !(adHolder instanceof AdExpired) && !(adHolder instanceof AdHidden) && !(adHolder instanceof AdRevenuePaid) && !(adHolder instanceof UserRewarded)) {
                    // An AdEvent subtype outside the listed ones reaches
                    // AppAssertions.noWhenBranchMatched; if that call returns, emit returns null
                    // instead of Unit.
                    AppAssertions.noWhenBranchMatched();
                    return null;
                }
                return Unit.INSTANCE;
            case 6:
                // Only AdHidden starts AdIdLoader 1; every other event does nothing.
                if (((AdEvent) obj) instanceof AdHidden) {
                    MainCoroutineDispatcher dispatcher3 = Dispatchers.getMain();
                    // The owner must be a Context. The loader runs on the main dispatcher, and
                    // emit waits for it before the next event is collected.
                    Object result3 = BuildersKt.withContext(dispatcher3, new AdIdLoader((Context) this.owner, null, 1), continuation);
                    if (result3 == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result3;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                Object invoke = ((Function2) this.owner).invoke(obj, continuation);
                return invoke == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? invoke : Unit.INSTANCE;
        }
    }
}
