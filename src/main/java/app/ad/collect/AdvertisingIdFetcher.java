/*
 * Suspend lambda with two kinds, chosen by $id and carried over by create. Kind 0 calls
 * AdDialogs.showIfEligible with the cached helper and a RemoveAdsAction of kind 21. Any other kind
 * reads the device advertising ID. Neither kind suspends, so invoke returns the finished result
 * directly: Unit for kind 0, and the ID or null for the rest.
 */
package app.ad.collect;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import app.ads2.AdDialogs;
import app.ads2.AdScopes;
import purchase.RemoveAdsAction;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.util3.AppUtils;

public final class AdvertisingIdFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $id;
    public final Context context;

    public AdvertisingIdFetcher(Context context, Continuation completion, int id) {
        super(2, completion);
        this.$id = id;
        this.context = context;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$id) {
            case 0:
                return new AdvertisingIdFetcher(this.context, continuation, 0);
            default:
                return new AdvertisingIdFetcher(this.context, continuation, 1);
        }

    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.$id) {
            case 0: {
                AdvertisingIdFetcher fetcher = (AdvertisingIdFetcher) create(scope, continuation);
                Unit unit = Unit.INSTANCE;

                // The value invokeSuspend returns is dropped, and Unit is returned instead.
                fetcher.invokeSuspend(unit);
                return unit;
            }
            default: {
                AdvertisingIdFetcher fetcher = new AdvertisingIdFetcher(this.context, continuation, 1);
                return fetcher.invokeSuspend(Unit.INSTANCE);
            }

        }
    }

    public final Object invokeSuspend(Object obj) {

        switch (this.$id) {
            case 0:

                // throwOnFailure rethrows if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(obj);
                AdDialogs helper = AdScopes.cache;

                RemoveAdsAction listener = new RemoveAdsAction(21);
                AdDialogs.showIfEligible(helper, context, listener);

                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                AdvertisingIdClient.Info info;
                try {
                    // getAdvertisingIdInfo blocks and throws when called on the main thread, so
                    // this kind must run off it. That exception and any other one end in null.
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                    Objects.requireNonNull(info);
                    // With limited ad tracking, the ID is neither cached nor returned, giving
                    // null. Otherwise it is stored in AppUtils.cachedValue before being returned.
                    if (!info.isLimitAdTrackingEnabled()) {
                        String pushId = info.getId();
                        AppUtils.cachedValue = pushId;
                        return pushId;
                    }

                } catch (Exception ignored) {
                }

                return null;
        }

    }
}
