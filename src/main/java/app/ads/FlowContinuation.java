/*
 * Holds the suspension state of SupportHelper.loadNativeUnit (the helper, resumed value, label and
 * a NativeAd slot) and on resumption calls loadNativeUnit again with a null ad and itself.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ad.model.NativeAd;

import app.support.SupportHelper;

public final class FlowContinuation extends ContinuationImpl {
    public final SupportHelper helper;
    public Object result;
    public int label;
    public NativeAd nativeAd;

    public FlowContinuation(SupportHelper supportHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = supportHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.helper.loadNativeUnit((NativeAd) null, this);
    }
}
