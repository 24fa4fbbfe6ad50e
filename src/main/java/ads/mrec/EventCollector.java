package ads.mrec;

import ad.model.AdClickedEvent;
import ad.model.AdCollapsedEvent;
import ad.model.AdDisplayFailedEvent;
import ad.model.AdDisplayedEvent;
import ad.model.AdExpandedEvent;
import ad.model.AdExpiredEvent;
import ad.model.AdHiddenEvent;
import ad.model.AdHolder;
import ad.model.AdLoadFailedEvent;
import ad.model.AdLoadStartEvent;
import ad.model.AdLoadedEvent;
import ad.model.AdRevenuePaidEvent;
import ad.model.UserRewardedEvent;

import android.content.Context;

import app.ad.collect.AdvertisingIdFetcher;
import app.ad.collect.BannerController;
import app.ad.collect.InterstitialManager;

import app.lambda.FallbackSource;
import app.lambda.ForegroundSessionHandler;
import app.lambda.SessionTrigger;

import app.login.AuthFlowContinuation;

import app.login.state.BannerHiddenChanged;
import app.login.state.LoginViewModel;

import app.util.MiscUtils;

import app.util3.AppUtils;

import com.dorvira.splunk.internal.core.EventPipeline;

import common.ToastUtils;

import flowops.Logger2;

import java.util.Collections;
import java.util.Map;

import mf.a0_2;

import job.state.c0_2;

import flowops.l;

import sf.a_2;

import tg.n;

import util.CommonUtils;

/**
 * Flow collector whose behaviour is selected by {@link #kind}.
 */
public final class EventCollector implements l {
    public final int kind;
    public final Object owner;

    public EventCollector(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    /**
     * Each kind casts obj and owner to its own types, so a mismatched kind throws
     * ClassCastException. A suspended call returns COROUTINE_SUSPENDED, and otherwise the result
     * is a0_2.a.
     */
    @Override
    public final Object emit(Object obj, rf.c_2 continuation) {
        switch (this.kind) {
            case 0:
                pg.c_2 dispatcher = n.a;
                Object result = c0_2.J(new AuthFlowContinuation((AdHolder) obj, (MrecAdDialog) this.owner, null, 2), dispatcher, continuation);
                return result == a_2.COROUTINE_SUSPENDED ? result : a0_2.a;
            case 1:
                LoginViewModel loginViewModel = (LoginViewModel) this.owner;
                // obj must be a non-null Boolean, because unboxing null throws.
                loginViewModel.reduce(new BannerHiddenChanged(((Boolean) obj).booleanValue()), loginViewModel.state.getValue());
                return a0_2.a;
            case 2:
                SessionTrigger sessionTrigger = (SessionTrigger) obj;
                ForegroundSessionHandler foregroundSessionHandler = (ForegroundSessionHandler) this.owner;
                foregroundSessionHandler.trigger = sessionTrigger;
                // The new trigger is stored before a pending reset runs. The flag is cleared
                // first, so the reset runs at most once.
                if (foregroundSessionHandler.pendingReset) {
                    foregroundSessionHandler.pendingReset = false;
                    foregroundSessionHandler.reset();
                }
                Object handled = ForegroundSessionHandler.handleTrigger(foregroundSessionHandler, sessionTrigger.info.name, FallbackSource.GENERAL, continuation);
                return handled == a_2.COROUTINE_SUSPENDED ? handled : a0_2.a;
            case 3:
                if (ToastUtils.loggingEnabled) {
                    // Only the log line depends on loggingEnabled; the batch is sent either way.
                    MiscUtils.logByLevel(1, "Batch triggered", null);
                }
                Object sendEvents = ((EventPipeline) this.owner).sendEvents(continuation);
                return sendEvents == a_2.COROUTINE_SUSPENDED ? sendEvents : a0_2.a;
            case 4:
                pg.c_2 dispatcher2 = n.a;
                Object result2 = c0_2.J(new AuthFlowContinuation((AdHolder) obj, (BannerController) this.owner, null, 5), dispatcher2, continuation);
                return result2 == a_2.COROUTINE_SUSPENDED ? result2 : a0_2.a;
            case 5:
                AdHolder adHolder = (AdHolder) obj;
                if (adHolder instanceof AdLoadStartEvent) {
                    AppUtils.logAnalyticsEvent("a2_itst_com_load_try", nf.y_2.a);
                } else if (adHolder instanceof AdLoadedEvent) {
                    // Only a successful load updates lastShownTime, using wall-clock milliseconds.
                    CommonUtils.singletonMapPut("adapter", ((AdLoadedEvent) adHolder).metaData.networkName, "a2_itst_com_load_succ");
                    ((InterstitialManager) this.owner).lastShownTime = System.currentTimeMillis();
                } else if (adHolder instanceof AdLoadFailedEvent) {
                    Map singletonMap = Collections.singletonMap("error_code", ((AdLoadFailedEvent) adHolder).error.code);
                    AppUtils.logAnalyticsEvent("a2_itst_com_load_fail", singletonMap);
                } else if (!(adHolder instanceof AdClickedEvent) && !(adHolder instanceof AdCollapsedEvent) && !(adHolder instanceof AdDisplayFailedEvent) && !(adHolder instanceof AdDisplayedEvent) && !(adHolder instanceof AdExpandedEvent) && !(adHolder instanceof AdExpiredEvent) && !(adHolder instanceof AdHiddenEvent) && !(adHolder instanceof AdRevenuePaidEvent) && !(adHolder instanceof UserRewardedEvent)) {
                    Logger2.reportUnhandled();
                    return null;
                }
                return a0_2.a;
            case 6:
                // Only AdHiddenEvent starts AdvertisingIdFetcher; every other event does nothing.
                if (((AdHolder) obj) instanceof AdHiddenEvent) {
                    pg.c_2 dispatcher3 = n.a;
                    Object result3 = c0_2.J(new AdvertisingIdFetcher((Context) this.owner, null, 0), dispatcher3, continuation);
                    if (result3 == a_2.COROUTINE_SUSPENDED) {
                        return result3;
                    }
                    return a0_2.a;
                }
                return a0_2.a;
            default:
                // The default case forwards every value to owner as a two-argument suspend
                // function.
                Object invoke = ((cg.p_2) this.owner).invoke(obj, continuation);
                return invoke == a_2.COROUTINE_SUSPENDED ? invoke : a0_2.a;
        }
    }
}
