/*
 * Runs one of two background tasks chosen by mode: 0 looks up the device's advertising ID and 1
 * calls AdDialogs.showIfEligible. create copies the context and mode into a fresh instance bound
 * to the given Continuation, and invoke builds such an instance and runs invokeSuspend on it.
 */
package app.crash;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.ads2.AdDialogs;
import app.ads2.AdScopes;

import kotlin.Unit;

import purchase.RemoveAdsAction;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class AdIdLoader extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final int mode;
    public final Context context;

    public AdIdLoader(Context context_, Continuation local, int select)
    {
        super(2, local);
        mode = select;
        context = context_;
    }

    @Override
    public final Continuation create(Object any, Continuation local)
    {
        switch (mode) {
            case 0:
                return new AdIdLoader(context, local, 0);
            default:
                return new AdIdLoader(context, local, 1);
        }
    }

    @Override
    public final Object invoke(Object any, Object continuation)
    {
        final var scope = (CoroutineScope) any;
        final var local = (Continuation) continuation;
        switch (mode) {
            case 0:
                // Mode 0 returns the id or null from invokeSuspend, while mode 1 discards its
                // result and returns Unit.INSTANCE.
                return new AdIdLoader(context, local, 0).invokeSuspend(Unit.INSTANCE);
            default:
                final var loader = (AdIdLoader) create(scope, local);
                loader.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object any)
    {
        switch (mode)
        {
            case 0:
                kotlin.ResultKt.throwOnFailure(any);
                String id = null;
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                    // The id stays null when the user has limited ad tracking or when the lookup
                    // throws. getAdvertisingIdInfo blocks, so this must not run on the main
                    // thread.
                    if (!advertisingIdInfo.isLimitAdTrackingEnabled()) {
                        id = advertisingIdInfo.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return id;
            default:
                kotlin.ResultKt.throwOnFailure(any);
                AdDialogs.showIfEligible(AdScopes.cache, context, new RemoveAdsAction(23));
                return Unit.INSTANCE;
        }
    }
}
