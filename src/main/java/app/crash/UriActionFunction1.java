/*
 * Implements Function1 around one CoupangBannerAd. Kind 0 takes a Long and launches a TimedEmitter
 * carrying it on CoupangBannerAdManager.scope; any other kind takes a URL string, launches a
 * SignalEmitter of variant 1 the same way, then opens the URL with an ACTION_VIEW intent through
 * CoupangBannerAdManager.context.
 */
package app.crash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ad.data.CoupangBannerAd;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UriActionFunction1 implements Function1 {
    public final CoupangBannerAd target;
    public final int kind;

    public UriActionFunction1(CoupangBannerAd target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentKind = this.kind;
        CoupangBannerAd coupangBannerAd = this.target;
        switch (currentKind) {
            case 0:
                long longValue = (Long) obj;
                BuildersKt.launch(CoupangBannerAdManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new TimedEmitter(coupangBannerAd, longValue, 0).emitTimed(continuation));
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                // A null URL throws NullPointerException here, before anything is emitted.
                str.getClass();
                BuildersKt.launch(CoupangBannerAdManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new SignalEmitter(coupangBannerAd, 1).emitSignal(continuation));
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent.setFlags(268435456 | 536870912);
                    Context context = CoupangBannerAdManager.context;
                    // With no context the intent is dropped; exceptions from parsing or starting
                    // are printed and swallowed, so invoke always returns Unit.
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
        }
    }
}
