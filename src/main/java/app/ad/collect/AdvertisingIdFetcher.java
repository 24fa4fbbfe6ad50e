package app.ad.collect;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.protobuf.b2_2;

import java.util.Objects;

import app.util3.AppUtils;

public final class AdvertisingIdFetcher extends tf.i implements cg.p_2 {
    public final int $id;
    public final Context context;

    public AdvertisingIdFetcher(Context context, rf.c_2 completion, int id) {
        super(2, completion);
        this.$id = id;
        this.context = context;
    }

    /**
     * Keeps the id so the new instance runs the same branch.
     */
    public final rf.c_2 create(Object obj, rf.c_2 continuation) {
        switch (this.$id) {
            case 0:
                return new AdvertisingIdFetcher(this.context, continuation, 0);
            default:
                return new AdvertisingIdFetcher(this.context, continuation, 1);
        }

    }

    /**
     * Id 0 runs the removal-dialog eligibility check and returns unit. Other ids return the
     * advertising ID or null.
     */
    public final Object invoke(Object obj, Object obj2) {
        og.a0_2 scope = (og.a0_2) obj;
        rf.c_2 continuation = (rf.c_2) obj2;
        switch (this.$id) {
            case 0: {
                AdvertisingIdFetcher fetcher = (AdvertisingIdFetcher) create(scope, continuation);
                mf.a0_2 unit = mf.a0_2.a;

                fetcher.invokeSuspend(unit);
                return unit;
            }
            default: {
                AdvertisingIdFetcher fetcher = new AdvertisingIdFetcher(this.context, continuation, 1);
                return fetcher.invokeSuspend(mf.a0_2.a);
            }

        }
    }

    public final Object invokeSuspend(Object obj) {

        switch (this.$id) {
            case 0:

                mf.a_2.f(obj);
                AdInterstitialHelper helper = AdScopeHolder.helper;

                b2_2 listener = new b2_2(21);
                AdInterstitialHelper.showIfEligible(helper, context, listener);

                return mf.a0_2.a;
            default:
                // The ID is cached and returned only when limit ad tracking is off.
                mf.a_2.f(obj);
                AdvertisingIdClient.Info info;
                try {
                    // This call throws IllegalStateException on the main thread. That and every
                    // other exception end in a null result.
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                    Objects.requireNonNull(info);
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
