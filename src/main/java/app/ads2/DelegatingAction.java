/*
 * Zero-argument action whose behaviour kind selects against a shared vg_2 owner. Kind 0 calls
 * owner.c() and returns Unit. Kind 1 builds an ad view from owner.d (the Coupang banner). Any other
 * kind builds one from owner.c cast to CustomAdType.
 */
package app.ads2;

import ad.data.CustomAdType;
import ad.data.BannerAd;

import com.google.android.gms.internal.ads.vg_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {

    public final int kind;
    public final vg_2 owner;

    public DelegatingAction(vg_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.c();
                return Unit.INSTANCE;
            case 1:
                {
                    vg_2 ownerClass = this.owner;
                    int initState = ad.data.AdManager.initState;
                    // If the owner's field holds another type, the cast throws ClassCastException.
                    return ad.data.AdManager.createView((CustomAdType) ownerClass.d);
                }
            default:
                {
                    vg_2 ownerClass = this.owner;
                    int initState = ad.data.AdManager.initState;
                    return ad.data.AdManager.createView((CustomAdType) ownerClass.c);
                }
        }
    }
}
