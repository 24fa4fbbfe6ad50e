/*
 * Implements Function1 around one CoupangBannerAd. Kind 0 takes a Long and passes a TimedEmitter
 * carrying it to w_2.t on AdRuntime.scope; any other kind takes a URL string, passes a
 * SignalEmitter of variant 1 the same way, then opens the URL with an ACTION_VIEW intent through
 * AdRuntime.context.
 */
package app.crash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ad.data.CoupangBannerAd;

import ki.Unit;

import rl.w_2;

import xi.Function1;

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
                w_2.t(AdRuntime.scope, null, null, new TimedEmitter(coupangBannerAd, longValue, null, 0), 3);
                return Unit.a;
            default:
                String str = (String) obj;
                // A null URL throws NullPointerException here, before anything is emitted.
                str.getClass();
                w_2.t(AdRuntime.scope, null, null, new SignalEmitter(coupangBannerAd, null, 1), 3);
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent.setFlags(268435456 | 536870912);
                    Context context = AdRuntime.context;
                    // With no context the intent is dropped; exceptions from parsing or starting
                    // are printed and swallowed, so invoke always returns Unit.a.
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.a;
        }
    }
}
