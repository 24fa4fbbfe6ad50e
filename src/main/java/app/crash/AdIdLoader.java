/*
 * Runs one of two background tasks chosen by mode: 0 looks up the device's advertising ID and 1
 * calls AdDialogs.showIfEligible. create copies the context and mode into a fresh instance bound
 * to the given c_2, and invoke builds such an instance and runs invokeSuspend on it.
 */
package app.crash;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.ads2.AdDialogs;
import app.ads2.AdScopes;

import ki.a_2;
import kotlin.Unit;

import logging.Logger;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import rl.u_2;

import kotlin.jvm.functions.Function2;

public final class AdIdLoader extends i_2 implements p_2
{
    public final int mode;
    public final Context context;

    public AdIdLoader(Context context_, c_2 local, int select)
    {
        super(2, local);
        mode = select;
        context = context_;
    }

    @Override
    public final c_2 create(Object any, c_2 local)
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
        final var scope = (u_2) any;
        final var local = (c_2) continuation;
        switch (mode) {
            case 0:
                // Mode 0 returns the id or null from invokeSuspend, while mode 1 discards its
                // result and returns z_2.a.
                return new AdIdLoader(context, local, 0).invokeSuspend(z_2.a);
            default:
                final var loader = (AdIdLoader) create(scope, local);
                loader.invokeSuspend(z_2.a);
                return z_2.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object any)
    {
        switch (mode)
        {
            case 0:
                a_2.e(any);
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
                a_2.e(any);
                AdDialogs.showIfEligible(AdScopes.cache, context, new Logger(23));
                return z_2.a;
        }
    }
}
